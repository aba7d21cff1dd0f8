/*
 * Passes a flow failure to the error callback and emits nothing to the given collector.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.FlowCollector

@Suppress("EXPERIMENTAL_API_USAGE")
private class SetConsentableConsentsError(
    private val error: ((Throwable) -> Unit)
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        error(e)
    }
}
