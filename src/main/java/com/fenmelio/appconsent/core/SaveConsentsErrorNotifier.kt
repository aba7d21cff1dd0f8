/*
 * Reports a consent-saving failure by wrapping the stored error in AppConsentError.ConsentError
 * for listeners. Every notice listener is told, while location listeners are told only when the
 * current state holds at least one geolocation consentable.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.listener.AppConsentLocationListener
import com.fenmelio.appconsent.core.listener.AppConsentNoticeListener
import com.fenmelio.appconsent.core.util.getConsentables

internal class SaveConsentsErrorNotifier(
    private val common: AppConsentCommon,
    private val error: Throwable,
) {
    fun notifyListeners() {
        common.mNoticeListeners.forEach {
            it.onError(AppConsentError.ConsentError(error))
        }

        // An empty consentable list, or one with no geolocation entry, skips the location
        // listeners entirely.
        if (common.mStateDao.state.getConsentables().any { it.isGeolocation }) {
            common.mLocationListeners.forEach {
                it.onError(AppConsentError.ConsentError(error))
            }
        }
    }
}
