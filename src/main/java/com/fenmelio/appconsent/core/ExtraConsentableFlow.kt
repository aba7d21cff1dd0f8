package com.fenmelio.appconsent.core

import stateflow.g_2
import com.fenmelio.appconsent.core.model.ConsentStatus

// Falls back to id -1 when no cached consentable carries this extra id
internal fun AppConsentCommon.extraConsentableFlow(extraId: String, consents: Map<String, ConsentStatus>) =
    setConsentableStatus(
        consentablesInCache.find { it.extraId == extraId }?.id ?: -1,
        consents[extraId] ?: ConsentStatus.UNDEFINED
    ).let { flow ->
        g_2.d(flow) {
            // Gets extraId and the whole consents map, so it does not rely on the cached-id lookup
            // or its -1 fallback.
            extraConsentStatusUpdate(extraId, consents, this@extraConsentableFlow)
        }
    }
