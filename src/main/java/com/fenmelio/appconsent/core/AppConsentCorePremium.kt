/*
 * Declares the contract for a consent core that exposes cached notice, stack, consentable and
 * vendor data, per-item and bulk consent changes, allowed checks, remote theme and notice
 * retrieval, syncing and export. Many operations come in two forms: one takes success and error
 * callbacks that default to empty lambdas, and the other returns an AsyncResult. Values such as
 * external ids and floating purposes are set and saved through separate methods. The interface
 * declares no required call order.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.listener.AppConsentLocationListener
import com.fenmelio.appconsent.core.listener.AppConsentNoticeListener
import com.fenmelio.appconsent.core.model.ConsentStatus
import com.fenmelio.appconsent.core.model.Consentable
import com.fenmelio.appconsent.core.model.ConsentableType
import com.fenmelio.appconsent.core.model.ExportConsentable
import com.fenmelio.appconsent.core.model.Notice
import com.fenmelio.appconsent.core.model.RemoteTheme
import com.fenmelio.appconsent.core.model.Stack
import com.fenmelio.appconsent.core.model.Vendor
import stateflow.AsyncResult

interface AppConsentCorePremium {
    val userId: String
    val stacksInCache: List<Stack>
    val consentablesInCache: List<Consentable>
    val consentInCache: Notice
    val vendors: List<Vendor>
    val noticeExpirationTime: Long
    val isSubjectToGDPR: Boolean
    val isXchange: Boolean
    fun geolocationConsentGiven(): Boolean
    val purposeConsents: String?
    val purposeLegitimateInterests: String?
    val vendorConsents: String?
    val vendorLegitimateInterests: String?
    val specialFeatureOptIns: String?
    val externalIds: Map<String, String>
    val floatingPurposes: Map<String, Boolean>

    /**
     * Both callbacks default to no-op lambdas, so a caller may pass only the one it needs.
     */
    fun getRemoteTheme(onSuccess: ((theme: RemoteTheme) -> Unit) = {}, onError: ((error: Throwable) -> Unit) = {})
    fun getRemoteTheme(): AsyncResult<RemoteTheme?>
    /**
     * invalidateCache defaults to false, so a bare call does not ask to bypass the cache.
     */
    fun getRemoteThemeFromServer(invalidateCache :Boolean = false):AsyncResult<RemoteTheme?>
    fun getRemoteThemeFromAssets():AsyncResult<RemoteTheme?>
    val consentString: String?
    fun consentGiven(): Boolean
    fun userIdIsAdId(): Boolean
    fun getNotice(onSuccess: ((notice: Notice) -> Unit) = {}, onError: ((error: Throwable) -> Unit) = {})
    /**
     * Unlike getRemoteThemeFromServer, this overload gives invalidateCache no default, so every
     * caller must choose it; the result may hold a null Notice.
     */
    fun getNotice(invalidateCache :Boolean):AsyncResult<Notice?>
    val isFloatingNeedUpdate: Boolean

    fun addNoticeListener(listener: AppConsentNoticeListener)
    fun addLocationListener(listener: AppConsentLocationListener)
    fun removeLocationListener(listener: AppConsentLocationListener)
    fun removeNoticeListener(listener: AppConsentNoticeListener)

    fun clearConsents()
    fun clearCache()

    fun saveConsents(onSuccess: ((Boolean) -> Unit) = {}, onError: (Throwable) -> Unit = {})
    fun saveConsents(): AsyncResult<Boolean>
    /**
     * The error callback here takes a nullable Throwable, unlike the non-null one in saveConsents.
     */
    fun saveExternalIds(onSuccess: (() -> Unit) = {}, onError: ((Throwable?) -> Unit) = {})
    /**
     * Map values are nullable Booleans, so an entry may carry null instead of true or false.
     */
    fun setFloatingPurposes(purposes: Map<String, Boolean?>)
    fun saveFloatingPurposes(onSuccess: (() -> Unit) = {}, onError: ((Throwable?) -> Unit) = {})
    fun setExternalIds(values: Map<String, String?>)

    /**
     * acceptAll yields a nullable Boolean, while refuseAll yields a non-null one; both default
     * secondAttempt to false.
     */
    fun acceptAll(secondAttempt: Boolean = false):AsyncResult<Boolean?>
    fun refuseAll(onlyLegit: Boolean = false, secondAttempt: Boolean = false):AsyncResult<Boolean>
    fun checkForUpdate(onSuccess: (obsolete: Boolean) -> Unit, onError: ((error: Throwable) -> Unit) = {})

    fun needUserConsents(): Boolean
    fun needUserLocationConsents(): Boolean
    /**
     * Takes a Long delta and a legitimate-interest flag, and yields a nullable String
     * asynchronously.
     */
    fun getVendorExpiration(delta: Long, onlyLegitimate: Boolean): AsyncResult<String?>

    fun setConsentableStatus( id: Int,  status: ConsentStatus,  secondAttempt: Boolean = false):AsyncResult<Boolean>
    /**
     * Keys are Int ids and each status may be null; the extra variant below takes String keys
     * instead.
     */
    fun setConsentableConsents(
        consents: Map<Int, ConsentStatus?>,
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = {},
    )
    fun setExtraConsentableConsents(
        consents: Map<String, ConsentStatus?>,
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = {},
    )

    fun setStackStatus(id: Int, status: ConsentStatus, secondAttempt:Boolean = false):AsyncResult<Boolean>
    fun setVendorStatus(id: Int, status: ConsentStatus, secondAttempt:Boolean = false):AsyncResult<Boolean>

    /**
     * A one-argument overload follows that checks by id alone, without a ConsentableType.
     */
    fun consentableAllowed(id: Int, type: ConsentableType): Boolean
    fun consentableAllowed(id: Int): Boolean
    fun extraConsentableAllowed(key: String): Boolean
    fun extraVendorAllowed(key: String): Boolean
    fun extraFloatingAllowed(key: String): Boolean
    fun stackAllowed(id: Int): Boolean
    fun vendorAllowed(id: Int): Boolean

    fun allConsentablesAllowed(): Boolean
    fun allStacksAllowed(): Boolean
    fun allVendorsAllowed(): Boolean
    fun userAcceptAll(): Boolean

    fun syncIsNeeded():Boolean
    fun syncData(onSuccess: (() -> Unit) = {}, onError: ((error: Throwable) -> Unit) = {})

    /**
     * The status filter is nullable, so callers may pass null.
     */
    fun getExportConsentable(type: ConsentStatus?):List<ExportConsentable>

}
