/*
 * Success callback with an empty body, for callers that need no completion action.
 */
package com.fenmelio.appconsent.core

private object SetExtraConsentableConsentsNoop : () -> Unit {
    override fun invoke() {
    }
}
