/*
 * Reports a loading failure: every notice listener gets a LoadingError wrapping the throwable,
 * then location listeners may get one too.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.Consentable

import kotlinx.coroutines.CoroutineScope

//Location listeners are only told when a geolocation consentable is present
class AppConsentCommonNotifyNoticeError(val common: AppConsentCommon, val consentables: List<Consentable>, val error: Throwable) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        common.mNoticeListeners.forEach {
            it.onError(AppConsentError.LoadingError(error))
        }

        // any returns false on an empty list, so with no consentables only the notice listeners
        // hear of the error.
        val hasConsentableGeolocation = consentables.any { it.isGeolocation }
        if (hasConsentableGeolocation) {
            common.mLocationListeners.forEach {
                it.onError(AppConsentError.LoadingError(error))
            }
        }
    }
}
