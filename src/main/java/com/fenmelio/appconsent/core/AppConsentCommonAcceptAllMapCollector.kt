package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.reducer.State

import kotlinx.coroutines.flow.FlowCollector

//Saves each state and emits the result of the save
class AppConsentCommonAcceptAllMapCollector(val collector: FlowCollector<Boolean?>,
                                            val common: AppConsentCommon) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        // The save finishes before downstream sees its result; one emission per received state.
        collector.emit(common.mStateDao.save(value))
    }
}
