package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.model.Notice

//Notice callback that does nothing
object AppConsentCommonGetNoticeCallback : (Notice) -> Unit {
    /**
     * Discards the notice; calling it has no effect.
     */
    override fun invoke(it: Notice) {}
}
