/*
 * Turns a State flow into a Boolean flow; collection is cold and routes every source state through
 * RefuseAllMapCollector, which persists it.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefuseAllMap(
    private val source: Flow<State>,
    private val common: AppConsentCommon
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(RefuseAllMapCollector(collector, common))
    }
}
