/*
 * Defines a default error callback that accepts a Throwable and ignores it.
 */
package com.fenmelio.appconsent.core

internal val setConsentableConsentsErrorCallback: (Throwable) -> Unit = {}
