/*
 * Saves each incoming State through common.mStateDao and emits the Boolean the save returns
 * downstream, one emission per State.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.FlowCollector

@Suppress("EXPERIMENTAL_API_USAGE")
internal class SetConsentableStatusMapper(
    private val downstream: FlowCollector<Boolean>,
    private val common: AppConsentCommon
): FlowCollector<State> {
    override suspend fun emit(value: State) {
        downstream.emit(common.mStateDao.save(value))
    }
}
