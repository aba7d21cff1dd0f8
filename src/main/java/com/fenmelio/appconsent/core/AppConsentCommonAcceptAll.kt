/*
 * Collecting it emits exactly one AllowAll per collection, so each collector gets a fresh action
 * built at that moment.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.reducer.action.AllowAll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

//Emits an AllowAll action, excluding the geolocation ads and markets when asked
class AppConsentCommonAcceptAllApply(val excludeGeoloc: Boolean, val common: AppConsentCommon) : Flow<AllowAll> {
    override suspend fun collect(collector: FlowCollector<AllowAll>) {
        val all: AllowAll
        if (excludeGeoloc) {
            val state = common.mStateDao.getState()
            // A null state or vendor list falls back to an empty list, so AllowAll then receives
            // an empty list; ads come first, then markets.
            val list = (state?.vendorList?.geolocAds ?: emptyList()).toMutableList()
            list.addAll(state?.vendorList?.geolocMarkets ?: emptyList())
            all = AllowAll(list)
        } else {
            all = AllowAll()
        }
        collector.emit(all)
    }
}
