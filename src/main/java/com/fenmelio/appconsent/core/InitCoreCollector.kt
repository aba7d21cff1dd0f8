/*
 * On each emitted value, runs common.onReady first and then the success callback, in that order.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.FlowCollector

internal class InitCoreCollector(
    private val common: AppConsentCommon,
    private val success: () -> Unit
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        common.onReady.invoke()
        success.invoke()
    }
}
