package com.fenmelio.appconsent.core

/** Default error callback when loading the theme; the failure is ignored. */
internal val getRemoteThemeDefaultError: (Throwable) -> Unit = {}
