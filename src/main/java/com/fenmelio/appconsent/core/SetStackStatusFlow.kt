/*
 * Persists each upstream State through common.mStateDao and emits the save result as a Boolean, in
 * upstream order; nothing is saved until this flow is collected.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class SetStackStatusFlow(
    private val upstream: Flow<State>,
    private val common: AppConsentCommon
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { state ->
            collector.emit(common.mStateDao.save(state))
        }
    }
}
