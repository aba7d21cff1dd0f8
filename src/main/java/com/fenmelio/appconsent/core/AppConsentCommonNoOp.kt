package com.fenmelio.appconsent.core

//Callback that does nothing
object AppConsentCommonNoOp : () -> Unit {
    /**
     * Empty body, so calling it any number of times has no effect.
     */
    override fun invoke() {}
}
