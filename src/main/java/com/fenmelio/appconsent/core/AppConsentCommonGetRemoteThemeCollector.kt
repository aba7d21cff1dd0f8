package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.RemoteTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * <code>
 * flow.collect { }
 * </code>
 *
 * @param success Receives every collected theme.
 */
internal suspend fun Flow<RemoteTheme>.collectRemoteTheme(
    success: (remoteTheme: RemoteTheme) -> Unit
) {
    // Themes arrive in emission order; returns only once the flow completes.
    collect { success(it) }
}
