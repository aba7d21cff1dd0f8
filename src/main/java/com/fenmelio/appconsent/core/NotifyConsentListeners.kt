/*
 * Calls location listeners with true only when geolocation is set, then notifies every notice
 * listener of consent.
 */
package com.fenmelio.appconsent.core

internal fun notifyConsentListeners(geolocationSet: Boolean, common: AppConsentCommon) {
    if(geolocationSet) {
        common.mLocationListeners.forEach {
            it.onResult(geolocationSet)
        }
    }
    common.mNoticeListeners.forEach {
        it.onConsentGiven()
    }
}
