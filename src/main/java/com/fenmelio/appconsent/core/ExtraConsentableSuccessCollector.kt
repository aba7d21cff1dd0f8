/*
 * Runs the success callback for every emitted value, whatever the Boolean is.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.FlowCollector

class ExtraConsentableSuccessCollector(
    private val success: () -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        success()
    }
}
