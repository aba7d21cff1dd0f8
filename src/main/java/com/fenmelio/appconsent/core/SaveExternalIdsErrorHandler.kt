/*
 * Reports an external-id save failure to every notice listener as SaveExternalIdsCachedError, then
 * calls failed with a new Throwable that has the error as its cause.
 */
package com.fenmelio.appconsent.core

internal class SaveExternalIdsErrorHandler(
    private val common: AppConsentCommon,
    private val failed: (Throwable) -> Unit,
) {
    fun handle(e: Throwable) {
        common.mNoticeListeners.forEach {
            it.onError(AppConsentError.SaveExternalIdsCachedError(e))
        }
        failed(Throwable(e))
    }
}
