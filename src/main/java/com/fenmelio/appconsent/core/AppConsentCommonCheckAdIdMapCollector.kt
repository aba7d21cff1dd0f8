package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.FlowCollector

//Stores the ad id as user id, clearing the consents when the id changed
class AppConsentCommonCheckAdIdMapCollector(val collector: FlowCollector<Unit>,
                                            val common: AppConsentCommon) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val userId = common.mUserProvider.getUserId()
        // Blank stored id: store the new one, consents kept.
        if (userId.isBlank()) {
            common.mUserProvider.setUserId(value)
        } else if (userId != value) {
            // Id changed: consents are cleared before storing the new id.
            common.mConsentProvider.clearConsents()
            common.mUserProvider.setUserId(value)
        }
        // Emitted even when the id is unchanged.
        collector.emit(Unit)
    }
}
