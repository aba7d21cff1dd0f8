/*
 * Wraps an AppConsentCore behind the AppConsent interface and adds the screens that show the
 * consent and geolocation notices. Construction builds the core, registers it with the theme in
 * UIInjector and starts a background fetch of the notice. When the core reports it is ready, the
 * instance is handed to the onReady lambda. Almost every query, setter and save goes straight to
 * the core, and each paired overload only adapts Java callback interfaces onto the same
 * lambda-based core call. The notice methods start LoadActivity only when forced or when the core
 * says consent is still needed.
 */
package com.fenmelio.appconsentv3.ui

import android.content.Context
import com.fenmelio.appconsent.core.AppConsent
import com.fenmelio.appconsent.core.AppConsentCore
import com.fenmelio.appconsent.core.listener.AppConsentLocationListener
import com.fenmelio.appconsent.core.listener.AppConsentNoticeListener
import com.fenmelio.appconsent.core.listener.AppConsentSaveCallback
import com.fenmelio.appconsent.core.listener.AppConsentSetConsentableConsentsCallback
import com.fenmelio.appconsent.core.listener.AppConsentUpdateCallback
import com.fenmelio.appconsent.core.listener.AppconsentSaveExternalIdsListener
import com.fenmelio.appconsent.core.model.ConsentStatus
import com.fenmelio.appconsent.core.model.ConsentableType
import com.fenmelio.appconsent.core.model.ExportConsentable
import com.fenmelio.appconsentv3.ui.di.UIInjector
import com.fenmelio.appconsentv3.ui.ui.load.LoadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * forced goes to the core as its development flag and is not used by the present methods; onReady
 * defaults to doing nothing.
 */
abstract class AppConsentImpl(
    private val context: Context,
    appKey: String,
    theme: AppConsentTheme,
    forced: Boolean,
    private val onReady: (AppConsentImpl) -> Unit = {},
) : AppConsent {

    // The trailing lambda is the core's readiness hook; it routes through onCoreReady so that a
    // subclass overriding that method changes what happens on readiness.
    val mAppConsentCore: AppConsentCore = AppConsentCore(
        context = context,
        appKey = appKey,
        development = forced
    ) {
        onCoreReady()
    }

    // Kept only in this object and swapped whole by setExternalData; no method shown passes it to
    // the core.
    private var mExternalData: Map<String, Any> = mapOf()

    init {
        // Runs in init, so the core and theme are registered before any notice can be presented
        // through this instance.
        UIInjector.init(mAppConsentCore, theme)
        // Preload the notice in the background, ignoring any error
        CoroutineScope(Dispatchers.IO).launch {
            // The flow is collected only so the core loads the notice; the empty catch drops any
            // failure, so a failed preload is silent rather than thrown on the IO coroutine.
            mAppConsentCore.getNotice(false).catch { }.collect()
        }
    }

    override val externalData: Map<String, Any>
        get() = mExternalData

    override val userId: String
        get() = mAppConsentCore.getUserId()
    val externalIds: Map<String, String>
        get() = mAppConsentCore.getExternalIds()

    override val isSubjectToGDPR: Boolean get() {
        return mAppConsentCore.isSubjectToGDPR()
    }

    override val isLimitedTrackingEnabled: Boolean get() {
        // Tracking counts as limited whenever the core's user id is not the advertising id.
        return !mAppConsentCore.userIdIsAdId()
    }

    override fun consentGiven(): Boolean {
        return mAppConsentCore.consentGiven()
    }

    override fun allConsentablesAllowed(): Boolean {
        return mAppConsentCore.allConsentablesAllowed()
    }

    override fun consentableAllowed(id: Int): Boolean {
        return mAppConsentCore.consentableAllowed(id)
    }

    override fun extraConsentableAllowed(extraId: String): Boolean {
        return mAppConsentCore.extraConsentableAllowed(extraId)
    }

    override fun allStacksAllowed(): Boolean {
        return mAppConsentCore.allStacksAllowed()
    }

    override fun allVendorsAllowed(): Boolean {
        return mAppConsentCore.allVendorsAllowed()
    }

    override fun extraVendorAllowed(extraId: String): Boolean {
        return mAppConsentCore.extraVendorAllowed(extraId)
    }

    override fun extraFloatingAllowed(extraId: String): Boolean {
        return mAppConsentCore.extraFloatingAllowed(extraId)
    }

    override fun stackAllowed(id: Int): Boolean {
        return mAppConsentCore.stackAllowed(id)
    }

    override fun vendorAllowed(id: Int): Boolean {
        return mAppConsentCore.vendorAllowed(id)
    }

    override fun geolocationConsentGiven(): Boolean {
        return mAppConsentCore.geolocationConsentGiven()
    }

    override val isFloatingNeedUpdate: Boolean get() = mAppConsentCore.isFloatingNeedUpdate()

    override fun clearConsent() {
        mAppConsentCore.clearConsents()
    }

    override fun clearCache() {
        mAppConsentCore.clearCache()
    }

    override fun getAllConsentables(status: ConsentStatus?): List<ExportConsentable> =
        mAppConsentCore.getExportConsentable(status)

    // Builds a map from extraId to whether that extra vendor is ALLOWED. A null status makes the
    // filter compare a vendor's status with itself, so every extra vendor is kept; passing ALLOWED
    // keeps only allowed ones, which then all map to true. If two vendors share an extraId, the
    // later put wins.
    override fun getAllExtraVendors(status: ConsentStatus?): Map<String, Boolean> =
        HashMap<String, Boolean>().apply {
            mAppConsentCore.getVendors()
                .filter {
                    it.isExtraVendor && (
                        it.status == (status ?: it.status)
                    )
                }
                .map { put(it.extraId, it.status == ConsentStatus.ALLOWED) }
        }

    override fun userAcceptAll(): Boolean = mAppConsentCore.userAcceptAll()
    override fun addNoticeListener(listener: AppConsentNoticeListener) {
        mAppConsentCore.addNoticeListener(listener)
    }

    override fun removeNoticeListener(listener: AppConsentNoticeListener) {
        mAppConsentCore.removeNoticeListener(listener)
    }

    override fun addGeolocationListener(listener: AppConsentLocationListener) {
        mAppConsentCore.addLocationListener(listener)
    }

    override fun removeGeolocationListener(listener: AppConsentLocationListener) {
        mAppConsentCore.removeLocationListener(listener)
    }

    //<editor-fold desc="Java Interface" defaultstate="collapsed">
    override fun checkForUpdate(onResult: (Boolean) -> Unit, error: (Throwable) -> Unit) {
        mAppConsentCore.checkForUpdate(onResult, error)
    }

    override fun checkForUpdate(callback: AppConsentUpdateCallback) {
        // The two lambdas only forward to the Java callback, so errors and results arrive exactly
        // as the core reports them; the other callback overloads below follow the same shape.
        mAppConsentCore.checkForUpdate(
            {
                callback.onResult(it)
            }, {
                callback.onError(it)
            }
        )
    }

    override fun consentableAllowed(id: Int, consentableType: ConsentableType): Boolean =
        mAppConsentCore.consentableAllowed(id, consentableType)

    override fun save(onResult: (result: Boolean) -> Unit, onError: (error: Throwable) -> Unit) {
        mAppConsentCore.saveConsents(onResult, onError)
    }

    override fun save(callback: AppConsentSaveCallback) {
        mAppConsentCore.saveConsents(
            {
                callback.onResult(it)
            }, {
                callback.onError(it)
            }
        )
    }

    override fun saveFloatingPurposes(
        floatingPurposes: Map<String?, Boolean>,
        success: () -> Unit,
        failed: (Throwable?) -> Unit
    ) {
        // The purposes must be set on the core before the save, because saveFloatingPurposes takes
        // no values of its own and saves what the core holds.
        mAppConsentCore.setFloatingPurposes(floatingPurposes)
        mAppConsentCore.saveFloatingPurposes(success, failed)
    }

    override fun saveFloatingPurposes(
        floatingPurposes: Map<String?, Boolean>,
        listener: AppconsentSaveExternalIdsListener
    ) {
        // Same order as the lambda overload: store the purposes on the core first, then save.
        mAppConsentCore.setFloatingPurposes(floatingPurposes)
        mAppConsentCore.saveFloatingPurposes(
            {
                listener.success()
            }, {
                listener.failed(it)
            }
        )
    }


    override fun saveExternalIds(
        success: () -> Unit,
        failed: (error: Throwable?) -> Unit
    ) {
        // Saves the ids last given to the core through setExternalIds; call that first or the save
        // uses whatever the core already holds.
        mAppConsentCore.saveExternalIds(success, failed)
    }

    override fun saveExternalIds(listener: AppconsentSaveExternalIdsListener) {
        mAppConsentCore.saveExternalIds(
            {
                listener.success()
            }, {
                listener.failed(it)
            }
        )
    }

    override fun setConsentableConsents(
        consents: Map<Int?, ConsentStatus?>,
        success: () -> Unit,
        error: (error: Throwable) -> Unit
    ) {

        mAppConsentCore.setConsentableConsents(consents, success, error)
    }

    override fun setConsentableConsents(
        consents: Map<Int?, ConsentStatus?>,
        callback: AppConsentSetConsentableConsentsCallback
    ) {

        mAppConsentCore.setConsentableConsents(
            consents,
            {
                callback.onSuccess()
            }, {
                callback.onError(it)
            }
        )
    }

    override fun setExternalData(map: Map<String, Any>) {
        // Replaces the previous map instead of merging with it.
        mExternalData = map
    }

    fun setExternalIds(value: Map<String, String>) {
        // Only stores the ids on the core; nothing is sent until saveExternalIds runs.
        mAppConsentCore.setExternalIds(value)
    }

    override fun setExtraConsentableConsents(
        consents: Map<String?, ConsentStatus?>,
        success: () -> Unit,
        error: (error: Throwable) -> Unit
    ) {
        mAppConsentCore.setExtraConsentableConsents(consents, success, error)
    }

    override fun setExtraConsentableConsents(
        consents: Map<String?, ConsentStatus?>,
        callback: AppConsentSetConsentableConsentsCallback
    ) {
        mAppConsentCore.setExtraConsentableConsents(
            consents,
            {
                callback.onSuccess()
            }, {
                callback.onError(it)
            }
        )
    }
    // </editor-fold>

    override fun onCoreReady() {
        // Reached from the lambda given to the core in the constructor.
        this.onReady(this)
    }

    fun presentNotice(forced: Boolean): Boolean {
        // forced skips the needUserConsents check. The result is true when an activity start was
        // requested and false when nothing was shown.
        if (forced || mAppConsentCore.needUserConsents()) {
            // Starts the activity from the Context given at construction.
            context.startActivity(LoadActivity.getStartIntent(context, forced))
            return true
        }
        return false
    }

    fun presentGeolocationNotice(forced: Boolean): Boolean {
        // Same shape as presentNotice, but gated by needUserLocationConsents instead.
        if (forced || mAppConsentCore.needUserLocationConsents()) {
            // The extra true argument is the only difference from presentNotice's intent, and it
            // marks this start as the geolocation notice.
            context.startActivity(LoadActivity.getStartIntent(context, forced, true))
            return true
        }
        return false
    }
}
