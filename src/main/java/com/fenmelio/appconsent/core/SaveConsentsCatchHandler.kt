/*
 * Forwards any caught Throwable unchanged to the error callback given at construction.
 */
package com.fenmelio.appconsent.core

internal class SaveConsentsCatchHandler(
    private val onError: (Throwable) -> Unit,
) {
    fun handle(e: Throwable) {
        onError(e)
    }
}
