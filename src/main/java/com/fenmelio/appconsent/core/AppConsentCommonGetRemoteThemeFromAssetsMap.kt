package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.RemoteTheme
import com.fenmelio.appconsent.core.model.api.proto.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/** Maps every configuration read from the assets to its theme. */
internal fun Flow<Configuration>.mapRemoteThemeFromAssets(): Flow<RemoteTheme> =
    transform { emitRemoteThemeFromAssets(it) }
