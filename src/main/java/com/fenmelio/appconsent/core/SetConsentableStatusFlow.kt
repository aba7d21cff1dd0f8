/*
 * Turns a stream of State values into Boolean results. It collects the source through
 * SetConsentableStatusMapper, which saves each State and emits the result of that save.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("EXPERIMENTAL_API_USAGE")
private class SetConsentableStatusFlow(
    private val source: Flow<State>,
    private val common: AppConsentCommon
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SetConsentableStatusMapper(collector, common))
    }

}
