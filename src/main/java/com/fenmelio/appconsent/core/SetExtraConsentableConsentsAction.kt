/*
 * Runs after one extra consentable's status has been set. The incoming Boolean is ignored, so the
 * result depends only on extraId's position among the map's keys.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.ConsentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal class SetExtraConsentableConsentsAction(
    private val extraId: String,
    private val consents: Map<String, ConsentStatus>,
    private val common: AppConsentCommon
) {
    suspend operator fun invoke(value: Boolean): Flow<Boolean> {
        // Consents are only saved once the last entry has been applied
        return if (extraId == consents.keys.last()) {
            // With keys a, b, c in iteration order, only extraId c returns this save flow.
            common.saveConsents(false)
        } else {
            emptyFlow()
        }
    }
}
