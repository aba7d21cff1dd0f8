// Stand-in for the consent SDK's core (AppConsentCore, not in the tree); its server is not rebuilt.
// It keeps the user's choices on the device (SharedPreferences) and tells the notice listeners when
// a choice is saved. The notice is the stand-in's local screen: it lists no vendors or stacks, so
// accept-all allows and refuse-all refuses them all; setConsentableConsents and
// setExtraConsentableConsents store choices for single ids. Members: those AppConsentImpl and
// IntroductionViewModel call.
package com.fenmelio.appconsent.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fenmelio.appconsent.core.listener.AppConsentLocationListener
import com.fenmelio.appconsent.core.listener.AppConsentNoticeListener
import com.fenmelio.appconsent.core.model.ConsentStatus
import com.fenmelio.appconsent.core.model.ConsentableType
import com.fenmelio.appconsent.core.model.ExportConsentable
import com.fenmelio.appconsent.core.model.Vendor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class AppConsentCore(context: Context, appKey: String, development: Boolean, onReady: () -> Unit) {

    private val prefs = context.getSharedPreferences("appconsent_$appKey", Context.MODE_PRIVATE)
    private val noticeListeners = CopyOnWriteArrayList<AppConsentNoticeListener>()
    private val locationListeners = CopyOnWriteArrayList<AppConsentLocationListener>()
    // Set by the app, stored only by the matching save call
    private val floatingPurposes = mutableMapOf<String, Boolean>()
    private val externalIds = mutableMapOf<String, String>()

    init {
        // Nothing to fetch (development mode changes nothing without a server): ready once built
        Handler(Looper.getMainLooper()).post(onReady)
    }

    /** The notice is local, so there is nothing to load: the flow only says it is ready. */
    fun getNotice(invalidateCache: Boolean): Flow<Unit> = flow { emit(Unit) }

    fun acceptAll(excludeGeoloc: Boolean = false): Flow<Boolean> = flow { emit(choose(true)) }

    fun refuseAll(continueWithoutAccepting: Boolean = false): Flow<Boolean> = flow { emit(choose(false)) }

    fun saveConsents(): Flow<Boolean> = flow { emit(save()) }

    fun saveConsents(onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit) =
        attempt(onError) { onResult(save()) }

    fun setConsentableConsents(consents: Map<Int?, ConsentStatus?>, success: () -> Unit, error: (Throwable) -> Unit) =
        store(CONSENTABLE, consents, success, error)

    fun setExtraConsentableConsents(consents: Map<String?, ConsentStatus?>, success: () -> Unit, error: (Throwable) -> Unit) =
        store(EXTRA, consents, success, error)

    fun setFloatingPurposes(purposes: Map<String?, Boolean>) {
        purposes.forEach { (key, value) -> if (key != null) floatingPurposes[key] = value }
    }

    fun saveFloatingPurposes(success: () -> Unit, failed: (Throwable?) -> Unit) = attempt(failed) {
        commit { floatingPurposes.forEach { (key, value) -> putBoolean(FLOATING + key, value) } }
        floatingPurposes.clear()
        success()
    }

    fun isFloatingNeedUpdate() = floatingPurposes.isNotEmpty()

    fun setExternalIds(ids: Map<String, String>) = externalIds.putAll(ids)

    fun getExternalIds(): Map<String, String> = stored(EXTERNAL).mapValues { it.value.toString() } + externalIds

    fun saveExternalIds(success: () -> Unit, failed: (Throwable?) -> Unit) = attempt(failed) {
        commit { externalIds.forEach { (key, value) -> putString(EXTERNAL + key, value) } }
        externalIds.clear()
        success()
    }

    fun getUserId(): String = prefs.getString(USER_ID, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(USER_ID, it).apply() }

    /** The user id is made on the device, never read from the advertising id. */
    fun userIdIsAdId() = false

    /** Without the SDK's server there is no location check: the app's users are in France. */
    fun isSubjectToGDPR() = true

    fun consentGiven() = prefs.getBoolean(GIVEN, false)

    fun needUserConsents() = !consentGiven()

    /** The one notice covers geolocation too. */
    fun geolocationConsentGiven() = consentGiven()

    fun needUserLocationConsents() = !geolocationConsentGiven()

    fun userAcceptAll() = allConsentablesAllowed()

    fun allConsentablesAllowed() = acceptedAll() &&
        (stored(CONSENTABLE) + stored(EXTRA)).values.none { it == ConsentStatus.DISALLOWED.name }

    fun consentableAllowed(id: Int) = allowed(CONSENTABLE + id)

    fun consentableAllowed(id: Int, type: ConsentableType) = consentableAllowed(id)

    fun extraConsentableAllowed(extraId: String) = allowed(EXTRA + extraId)

    fun extraFloatingAllowed(extraId: String) = prefs.getBoolean(FLOATING + extraId, false)

    fun allStacksAllowed() = acceptedAll()

    fun allVendorsAllowed() = acceptedAll()

    fun stackAllowed(id: Int) = acceptedAll()

    fun vendorAllowed(id: Int) = acceptedAll()

    fun extraVendorAllowed(extraId: String) = acceptedAll()

    /** The local notice has no vendor list. */
    fun getVendors(): List<Vendor> = emptyList()

    fun getExportConsentable(status: ConsentStatus?): List<ExportConsentable> =
        stored(CONSENTABLE).map { ExportConsentable(it.key.toInt(), ConsentStatus.valueOf(it.value.toString())) }
            .filter { status == null || it.status == status }

    /** No server to ask: the notice needs showing again only while no consent is stored. */
    fun checkForUpdate(onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit) = onResult(needUserConsents())

    fun clearConsents() = prefs.edit().apply {
        prefs.all.keys.filter { it == GIVEN || it == ACCEPT_ALL || it.startsWith(CONSENTABLE) || it.startsWith(EXTRA) }
            .forEach { remove(it) }
    }.apply()

    /** Drops what was set and not saved yet. */
    fun clearCache() {
        floatingPurposes.clear()
        externalIds.clear()
    }

    fun addNoticeListener(listener: AppConsentNoticeListener) = noticeListeners.add(listener)

    fun removeNoticeListener(listener: AppConsentNoticeListener) = noticeListeners.remove(listener)

    fun addLocationListener(listener: AppConsentLocationListener) = locationListeners.add(listener)

    fun removeLocationListener(listener: AppConsentLocationListener) = locationListeners.remove(listener)

    private fun acceptedAll() = consentGiven() && prefs.getBoolean(ACCEPT_ALL, false)

    // A choice stored for this key, else the accept-all or refuse-all choice
    private fun allowed(key: String) =
        consentGiven() && prefs.getString(key, null)?.let { it == ConsentStatus.ALLOWED.name } ?: acceptedAll()

    private fun stored(prefix: String) =
        prefs.all.filterKeys { it.startsWith(prefix) }.mapKeys { it.key.removePrefix(prefix) }

    /** Accept-all or refuse-all: replaces every choice made for a single id. */
    private fun choose(acceptAll: Boolean): Boolean {
        commit {
            prefs.all.keys.filter { it.startsWith(CONSENTABLE) || it.startsWith(EXTRA) }.forEach { remove(it) }
            putBoolean(ACCEPT_ALL, acceptAll)
        }
        return true
    }

    private fun save(): Boolean {
        try {
            commit { putBoolean(GIVEN, true) }
        } catch (e: IOException) {
            noticeListeners.forEach { it.onError(AppConsentError.ConsentError(e)) }
            throw e
        }
        noticeListeners.forEach { it.onConsentGiven() }
        return true
    }

    // Null ids are skipped; a null status drops the choice stored for that id
    private fun store(prefix: String, consents: Map<*, ConsentStatus?>, success: () -> Unit, error: (Throwable) -> Unit) =
        attempt(error) {
            commit {
                consents.forEach { (id, status) ->
                    if (id != null) status?.let { putString(prefix + id, it.name) } ?: remove(prefix + id)
                }
            }
            save()
            success()
        }

    private fun commit(edit: android.content.SharedPreferences.Editor.() -> Unit) {
        if (!prefs.edit().apply(edit).commit()) throw IOException("consent choices not stored")
    }

    private inline fun attempt(onError: (Throwable) -> Unit, block: () -> Unit) =
        try {
            block()
        } catch (e: IOException) {
            onError(e)
        }

    private companion object {
        const val GIVEN = "consent_given"
        const val ACCEPT_ALL = "accept_all"
        const val USER_ID = "user_id"
        const val CONSENTABLE = "consentable."
        const val EXTRA = "extra."
        const val FLOATING = "floating."
        const val EXTERNAL = "external."
    }
}
