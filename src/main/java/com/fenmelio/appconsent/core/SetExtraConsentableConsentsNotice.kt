/*
 * Ignores the given notice and returns a cold flow that emits each key of consents, in the map's
 * iteration order, each time it is collected.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.ConsentStatus
import com.fenmelio.appconsent.core.model.Notice
import kotlinx.coroutines.flow.flow

internal class SetExtraConsentableConsentsNotice(
    private val consents: Map<String, ConsentStatus>
) {
    suspend operator fun invoke(notice: Notice) = flow {
        for (extraId in consents.keys) {
            this.emit(extraId)
        }
    }
}
