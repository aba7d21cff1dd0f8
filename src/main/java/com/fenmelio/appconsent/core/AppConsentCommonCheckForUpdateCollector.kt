/*
 * Turns a hello reply into an update flag, false only when its cmp hash equals lastCmpHash and
 * needUserConsents() is false. The flag is stored on the consent provider before the callback
 * receives it.
 */
package com.fenmelio.appconsent.core

import ac.Api

import kotlinx.coroutines.flow.FlowCollector

class AppConsentCommonCheckForUpdateCollector(val lastCmpHash: String?,
                                              val common: AppConsentCommon,
                                              val callback: (Boolean) -> Unit) : FlowCollector<Api.HelloReply> {
    override suspend fun emit(value: Api.HelloReply) {
        var consents: Boolean
        if (value.getCmpHash() == lastCmpHash
            && !common.needUserConsents()) {
            consents = false
        } else {
            consents = true
        }
        common.mConsentProvider.setNeedToUpdate(consents)
        callback(consents)
    }
}
