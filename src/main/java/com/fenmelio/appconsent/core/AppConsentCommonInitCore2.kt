package com.fenmelio.appconsent.core

/** Default error callback of the core initialisation; the failure is ignored. */
internal val initCoreDefaultError: (Throwable) -> Unit = {}
