package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.RemoteTheme
import com.fenmelio.appconsent.core.model.api.proto.Configuration
import com.fenmelio.appconsent.core.util.toRemoteTheme
import kotlinx.coroutines.flow.FlowCollector

/** Converts the configuration read from the assets to its theme and passes it downstream. */
internal suspend fun FlowCollector<RemoteTheme>.emitRemoteThemeFromAssets(
    configuration: Configuration
) {
    // Each configuration yields exactly one theme; a conversion failure terminates the flow with
    // that exception.
    emit(configuration.toRemoteTheme())
}
