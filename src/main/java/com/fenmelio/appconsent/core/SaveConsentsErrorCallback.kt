/*
 * Defines a default error callback that receives a Throwable and discards it.
 */
package com.fenmelio.appconsent.core

internal val saveConsentsErrorCallback: (Throwable) -> Unit = {}
