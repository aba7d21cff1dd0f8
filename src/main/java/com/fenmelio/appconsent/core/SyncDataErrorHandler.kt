/*
 * Hands each flow error to the error callback and emits nothing to the collector.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.FlowCollector

class SyncDataErrorHandler(
    private val error: (Throwable) -> Unit
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        error(e)
    }
}
