/*
 * Declares the contract of a consent manager. Its properties tell whether GDPR applies and give
 * the user id and limited-tracking state. It registers notice and geolocation listeners and offers
 * update checks, saving and clearing. It answers allow queries on single or all vendors, stacks
 * and consentables, plus string-keyed extra ones, and has bulk setters for consent statuses and
 * floating purposes. Each asynchronous operation has two overloads, one taking lambdas that
 * default to no-ops and one taking a listener or callback object.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.listener.AppConsentLocationListener
import com.fenmelio.appconsent.core.listener.AppConsentNoticeListener
import com.fenmelio.appconsent.core.listener.AppConsentSaveCallback
import com.fenmelio.appconsent.core.listener.AppConsentSetConsentableConsentsCallback
import com.fenmelio.appconsent.core.listener.AppConsentUpdateCallback
import com.fenmelio.appconsent.core.listener.AppconsentSaveExternalIdsListener
import com.fenmelio.appconsent.core.model.ConsentStatus
import com.fenmelio.appconsent.core.model.ConsentableType
import com.fenmelio.appconsent.core.model.ExportConsentable

public abstract interface AppConsent {
    public abstract val isSubjectToGDPR: Boolean

    public abstract val isFloatingNeedUpdate: Boolean

    public abstract val userId: String

    public abstract val isLimitedTrackingEnabled: Boolean

    public abstract fun addNoticeListener(listener: AppConsentNoticeListener)

    public abstract
    fun addGeolocationListener(param: AppConsentLocationListener)

    public abstract
    fun removeGeolocationListener(param: AppConsentLocationListener)

    public abstract
    fun removeNoticeListener(param: AppConsentNoticeListener)

    /**
     * Both callbacks default to empty lambdas, so a caller may pass only onResult, and errors are
     * then dropped.
     */
    public abstract
    fun checkForUpdate(
            onResult: Function1<kotlin.Boolean, Unit> = {},
            onError: Function1<kotlin.Throwable, Unit> = {})

    public abstract
    fun checkForUpdate(param: AppConsentUpdateCallback)

    /**
     * Unlike save and checkForUpdate, the error callback here receives a nullable Throwable, and
     * success carries no value.
     */
    public abstract
    fun saveExternalIds(
            onSuccess: Function0<Unit> = {},
            onError: Function1<kotlin.Throwable?, Unit> = {})

    public abstract
    fun saveExternalIds(param: AppconsentSaveExternalIdsListener)

    public abstract
    fun onCoreReady()

    public abstract
    fun save(
            onResult: Function1<kotlin.Boolean, Unit> = {},
            onError: Function1<kotlin.Throwable, Unit> = {})

    public abstract
    fun save(callback: AppConsentSaveCallback)

    public abstract
    fun clearConsent()

    public abstract
    fun clearCache()

    public abstract
    fun userAcceptAll(): Boolean

    public abstract
    fun vendorAllowed(param: kotlin.Int): Boolean

    public abstract
    fun stackAllowed(param: kotlin.Int): Boolean

    public abstract
    fun allVendorsAllowed(): Boolean

    public abstract
    fun allStacksAllowed(): Boolean

    public abstract
    fun allConsentablesAllowed(): Boolean

    public abstract
    fun consentableAllowed(param: kotlin.Int): Boolean

    /**
     * Takes a ConsentableType alongside the id, while the one-argument overload above takes the id
     * alone.
     */
    public abstract
    fun consentableAllowed(
            param: kotlin.Int,
            type: ConsentableType): Boolean

    public abstract
    fun consentGiven(): Boolean

    /**
     * The status filter is nullable and defaults to null, so it may be omitted; the result maps
     * string keys to allowed flags.
     */
    public abstract
    fun getAllExtraVendors(param: ConsentStatus? = null): Map<kotlin.String, kotlin.Boolean>

    public abstract
    fun extraVendorAllowed(param: kotlin.String): Boolean

    public abstract
    fun getAllConsentables(param: ConsentStatus? = null): List<ExportConsentable>

    public abstract
    fun extraConsentableAllowed(param: kotlin.String): Boolean

    /**
     * Purpose keys may be null; the listener overload below reuses
     * AppconsentSaveExternalIdsListener rather than a type of its own.
     */
    public abstract
    fun saveFloatingPurposes(
            purposes: Map<kotlin.String?, kotlin.Boolean>,
            onSuccess: Function0<Unit> = {},
            onError: Function1<kotlin.Throwable?, Unit> = {})

    public abstract
    fun saveFloatingPurposes(
        purposes: Map<kotlin.String?, kotlin.Boolean>,
        listener: AppconsentSaveExternalIdsListener
    )

    public abstract
    fun extraFloatingAllowed(param: kotlin.String): Boolean

    /**
     * Both the integer ids and the statuses in the map are nullable; the string-keyed counterpart
     * follows below.
     */
    public abstract
    fun setConsentableConsents(
            consents: Map<kotlin.Int?, ConsentStatus?>,
            onSuccess: Function0<Unit> = {},
            onError: Function1<kotlin.Throwable, Unit> = {})

    public abstract
    fun setConsentableConsents(
        consents: Map<kotlin.Int?, ConsentStatus?>,
        callback: AppConsentSetConsentableConsentsCallback
    )

    public abstract
    fun setExtraConsentableConsents(
            consents: Map<kotlin.String?, ConsentStatus?>,
            onSuccess: Function0<Unit> = {},
            onError: Function1<kotlin.Throwable, Unit> = {})

    public abstract
    fun setExtraConsentableConsents(
        consents: Map<kotlin.String?, ConsentStatus?>,
        callback: AppConsentSetConsentableConsentsCallback
    )

    public abstract
    fun geolocationConsentGiven(): Boolean

    /**
     * Read-only here; changes go through setExternalData, which takes a whole map.
     */
    public abstract val externalData: Map<kotlin.String, kotlin.Any>

    public abstract fun setExternalData(map: Map<kotlin.String, kotlin.Any>)
}
