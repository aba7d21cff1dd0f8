/*
 * Collects Boolean values from a flow and hands each one, as it arrives, to the completion
 * callback.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.FlowCollector

internal class SaveConsentsCollector(
    private val complete: (Boolean) -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = complete(value)
}
