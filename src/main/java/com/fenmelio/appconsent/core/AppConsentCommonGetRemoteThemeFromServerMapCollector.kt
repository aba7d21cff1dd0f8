package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.RemoteTheme
import com.fenmelio.appconsent.core.model.api.proto.Configuration
import com.fenmelio.appconsent.core.util.toRemoteTheme
import kotlinx.coroutines.flow.FlowCollector

/** Converts the configuration received from the server to its theme and passes it downstream. */
internal suspend fun FlowCollector<RemoteTheme>.emitRemoteThemeFromServer(
    configuration: Configuration
) {
    // One theme per configuration; emit suspends until the downstream collector has handled it.
    emit(configuration.toRemoteTheme())
}
