/*
 * Defines a default callback that accepts a nullable Throwable and ignores it.
 */
package com.fenmelio.appconsent.core

internal val saveExternalIdsErrorCallback: (Throwable?) -> Unit = {}
