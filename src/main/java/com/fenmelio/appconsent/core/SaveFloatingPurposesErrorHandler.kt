/*
 * Reports a floating-purpose save failure to every notice listener as
 * SaveFloatingPurposesCachedError, then passes the original Throwable to failed unchanged.
 */
package com.fenmelio.appconsent.core

internal class SaveFloatingPurposesErrorHandler(
    private val common: AppConsentCommon,
    private val failed: (Throwable) -> Unit,
) {
    fun handle(e: Throwable) {
        common.mNoticeListeners.forEach {
            it.onError(AppConsentError.SaveFloatingPurposesCachedError(e))
        }
        failed(e)
    }
}
