package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.Notice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/** Passes any failure of the notice flow to [error]. */
internal fun Flow<Notice>.catchNotice(
    error: (throwable: Throwable) -> Unit
): Flow<Notice> = catch {
    // Only upstream failures reach here; afterwards the flow completes without further notices.
    error(it)
}
