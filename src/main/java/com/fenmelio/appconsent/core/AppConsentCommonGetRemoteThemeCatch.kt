package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.RemoteTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/** Passes any failure of the theme flow to [error]. */
internal fun Flow<RemoteTheme>.catchRemoteTheme(
        error: (throwable: Throwable) -> Unit
    ): Flow<RemoteTheme> = catch {
        // Exceptions thrown by the collector are not caught here; the flow ends afterwards.
        error(it)
    }
