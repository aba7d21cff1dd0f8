/*
 * Defines a default no-argument callback for floating-purpose saves that does nothing.
 */
package com.fenmelio.appconsent.core

internal val saveFloatingPurposesEmptyCallback: () -> Unit = {}
