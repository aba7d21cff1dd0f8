/*
 * Collecting it saves each upstream state through the state DAO and emits each save result
 * downstream, one per state, in upstream order.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.reducer.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppConsentCommonAcceptAllMapFlow(val upstream: Flow<State>, val common: AppConsentCommon) :
    Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(AppConsentCommonAcceptAllMapCollector(collector, common))
    }
}
