/*
 * Handles each ErrorResponse from saving floating purposes. A response equal to the default
 * instance clears the provider's saved floating time and then calls success. Any other response
 * calls failed with a Throwable carrying its description.
 */
package com.fenmelio.appconsent.core

import ac.AcError
import kotlinx.coroutines.flow.FlowCollector

internal class SaveFloatingPurposesCollector(
    private val common: AppConsentCommon,
    private val success: () -> Unit,
    private val failed: (Throwable) -> Unit,
) : FlowCollector<AcError.ErrorResponse> {
    override suspend fun emit(value: AcError.ErrorResponse) {
        if (value == AcError.ErrorResponse.getDefaultInstance()) {
            common.mConsentProvider.clearSaveFloatingTime()
            success()
        } else {
            failed(Throwable(value.description))
        }
    }
}
