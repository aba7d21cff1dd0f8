/*
 * Saves each incoming State through common.mStateDao and forwards the Boolean that save returns
 * downstream, one emission per state.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.FlowCollector

class RefuseAllMapCollector(
    private val downstream: FlowCollector<Boolean>,
    private val common: AppConsentCommon
) : FlowCollector<State> {

    override suspend fun emit(value: State) {
        downstream.emit(common.mStateDao.save(value))
    }
}
