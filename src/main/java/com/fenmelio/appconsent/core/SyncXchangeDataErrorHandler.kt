/*
 * Error handler with the collector-and-throwable signature that swallows every error.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.FlowCollector

class SyncXchangeDataErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {}
}
