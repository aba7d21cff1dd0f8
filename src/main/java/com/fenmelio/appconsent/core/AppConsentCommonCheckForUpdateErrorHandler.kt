package com.fenmelio.appconsent.core

//Callback to catch onError without processing
object AppConsentCommonCheckForUpdateErrorHandler : (Throwable) -> Unit {
    /**
     * Swallows the throwable: no logging, rethrow or state change happens.
     */
    override fun invoke(it: Throwable) {}
}
