package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.RemoteTheme

/** Default success callback when loading the theme; the result is ignored. */
internal val getRemoteThemeDefaultSuccess: (RemoteTheme) -> Unit = {}
