package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.ConsentStatus
import com.fenmelio.appconsent.core.model.Notice
import kotlinx.coroutines.flow.Flow

/**
 * Keys are emitted lazily, only when the returned flow is collected.
 */
internal class ConsentableNoticeMapper(private val consents: Map<Int, ConsentStatus>) {
    // The notice is not read; the result only emits the ids of the given consents.
    suspend operator fun invoke(notice: Notice): Flow<Int> = ConsentKeyFlow(consents).keys()
}
