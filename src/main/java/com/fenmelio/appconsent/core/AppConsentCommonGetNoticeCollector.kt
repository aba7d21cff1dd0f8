package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.Notice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * <code>
 * flow.collect { }
 * </code>
 *
 * @param success Receives every collected notice.
 */
internal suspend fun Flow<Notice>.collectNotice(success: (notice: Notice) -> Unit) {
    // Suspends until the flow completes; an exception thrown by success propagates.
    collect { success(it) }
}
