package com.fenmelio.appconsent.core

/** Default success callback of the core initialisation; does nothing. */
internal val initCoreDefaultSuccess: () -> Unit = {}
