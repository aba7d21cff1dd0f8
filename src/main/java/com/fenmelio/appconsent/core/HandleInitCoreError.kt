/*
 * Forwards an initialization error unchanged to the supplied onError callback.
 */
package com.fenmelio.appconsent.core

internal suspend fun handleInitCoreError(
    error: Throwable,
    onError: (t: Throwable) -> Unit
) {
    onError.invoke(error)
}
