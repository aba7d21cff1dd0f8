/*
 * Turns a Boolean flow into a callback: every emitted value, true or false, calls success.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.FlowCollector

@Suppress("EXPERIMENTAL_API_USAGE")
private class SetConsentableConsentsCollector(
    private val success: () -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        success()
    }

}
