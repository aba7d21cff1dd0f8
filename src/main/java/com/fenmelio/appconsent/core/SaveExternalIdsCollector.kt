/*
 * Treats an emitted ErrorResponse equal to the default instance as success; any other response
 * calls failed with a Throwable carrying its description.
 */
package com.fenmelio.appconsent.core

import ac.AcError
import kotlinx.coroutines.flow.FlowCollector

internal class SaveExternalIdsCollector(
    private val success: () -> Unit,
    private val failed: (Throwable) -> Unit,
) : FlowCollector<AcError.ErrorResponse> {
    override suspend fun emit(value: AcError.ErrorResponse) {
        if (value == AcError.ErrorResponse.getDefaultInstance()) success()
        else failed(Throwable(value.description))
    }
}
