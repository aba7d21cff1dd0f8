/*
 * Emits one DenyAll action into the collector, optionally carrying geolocation vendor ids from the
 * stored state and marking the refusal as continue-without-accepting.
 */
package com.fenmelio.appconsent.core

import ac.Models
import com.fenmelio.appconsent.core.model.reducer.action.DenyAll
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<in DenyAll>.emitDenyAll(
    continueWithoutAccepting: Boolean,
    excludeGeoloc: Boolean,
    common: AppConsentCommon
) {
    this.emit(
        if (excludeGeoloc) {
            val state = common.mStateDao.getState()
            val geoloc = mutableListOf<Int>()
            // Ad ids come before market ids and duplicates are kept, so [3,5] and [5] give
            // [3,5,5]; a null state or vendorList yields an empty list.
            geoloc.addAll(state?.vendorList?.geolocAds ?: emptyList())
            geoloc.addAll(state?.vendorList?.geolocMarkets ?: emptyList())
            DenyAll(
                vendorsGeolocId = geoloc,
                type = if (continueWithoutAccepting) Models.Consent.EnumConsentType.CONTINUE_WITHOUT_ACCEPTING else null
            )
        } else {
            DenyAll(
                type = if (continueWithoutAccepting) Models.Consent.EnumConsentType.CONTINUE_WITHOUT_ACCEPTING else null
            )
        }
    )
}
