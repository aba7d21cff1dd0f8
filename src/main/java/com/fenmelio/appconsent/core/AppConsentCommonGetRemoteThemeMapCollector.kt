package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.RemoteTheme
import com.fenmelio.appconsent.core.model.api.proto.Configuration
import com.fenmelio.appconsent.core.util.toRemoteTheme
import kotlinx.coroutines.flow.FlowCollector

/** Converts the configuration to its theme and passes it downstream. */
internal suspend fun FlowCollector<RemoteTheme>.emitRemoteTheme(
    configuration: Configuration
) {
    // emit suspends until downstream handles the theme; a toRemoteTheme failure ends the flow.
    emit(configuration.toRemoteTheme())
}
