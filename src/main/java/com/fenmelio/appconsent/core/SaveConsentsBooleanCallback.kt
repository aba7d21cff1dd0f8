/*
 * Defines a default Boolean callback that ignores its argument and does nothing.
 */
package com.fenmelio.appconsent.core

internal val saveConsentsBooleanCallback: (Boolean) -> Unit = {}
