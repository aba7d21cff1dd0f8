package com.fenmelio.appconsent.core

/** Default error callback when loading the notice; the failure is ignored. */
internal val getNoticeDefaultError: (Throwable) -> Unit = {}
