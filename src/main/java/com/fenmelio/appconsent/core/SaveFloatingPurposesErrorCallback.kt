/*
 * Defines a default callback that takes a nullable Throwable and ignores it.
 */
package com.fenmelio.appconsent.core

internal val saveFloatingPurposesErrorCallback: (Throwable?) -> Unit = {}
