/*
 * Defines a default no-argument callback that does nothing when invoked.
 */
package com.fenmelio.appconsent.core

internal val saveExternalIdsEmptyCallback: () -> Unit = {}
