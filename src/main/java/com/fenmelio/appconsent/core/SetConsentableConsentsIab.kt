/*
 * Applies one IAB-numbered entry from the consents map to its cached consentable. It sets that
 * consentable's status and then starts the save flow only for the map's last key.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.ConsentStatus
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal class SetConsentableConsentsIab(
    private val common: AppConsentCommon,
    private val consents: Map<Int, ConsentStatus>
) {
    suspend operator fun invoke(iabId: Int): Flow<Boolean> {
        // If no cached consentable has this IAB id, the id is -1. If the consents map has no entry
        // for the IAB id, the status is UNDEFINED.
        val consentableId = common.consentablesInCache.firstOrNull { it.iabId == iabId }?.id ?: -1
        return common.setConsentableStatus(
            consentableId,
            consents[iabId] ?: ConsentStatus.UNDEFINED
        ).flatMapLatest {
            // Consents are only saved once the last entry has been applied
            if (iabId == consents.keys.last()) {
                // With keys 1, 2, 3 in iteration order, only the call for 3 reaches this save.
                common.saveConsents(false)
            } else {
                emptyFlow()
            }
        }
    }
}
