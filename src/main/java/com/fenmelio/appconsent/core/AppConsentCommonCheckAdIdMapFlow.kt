/*
 * Collecting it runs each upstream ad id through the user id check and emits one Unit per id once
 * that check finishes.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppConsentCommonCheckAdIdMapFlow(val upstream: Flow<String>,
                                       val common: AppConsentCommon) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(AppConsentCommonCheckAdIdMapCollector(collector, common))
    }
}
