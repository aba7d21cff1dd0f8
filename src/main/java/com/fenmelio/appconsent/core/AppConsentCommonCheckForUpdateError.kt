package com.fenmelio.appconsent.core

import ac.Api

import kotlinx.coroutines.flow.FlowCollector

//Forwards a failure of the update check to the error callback
class AppConsentCommonCheckForUpdateError(val error: (Throwable) -> Unit) :
    suspend (FlowCollector<Api.HelloReply>, Throwable) -> Unit {
    /**
     * The collector is left unused: nothing is emitted in place of the failure.
     */
    override suspend fun invoke(collector: FlowCollector<Api.HelloReply>, e: Throwable) {
        error(e)
    }
}
