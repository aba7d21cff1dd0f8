// Stand-in for the consent SDK's error type (not in the tree): the one kind the stand-in core reports.
package com.fenmelio.appconsent.core

sealed class AppConsentError(val cause: Throwable) {
    /** The user's choice could not be stored. */
    class ConsentError(cause: Throwable) : AppConsentError(cause)
}
