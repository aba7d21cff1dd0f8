/*
 * Wraps the stored throwable in a ConsentError and passes it to each notice listener in turn;
 * location listeners are not told.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.CoroutineScope

class AppConsentCommonNotifyConfigurationError(val common: AppConsentCommon, val error: Throwable) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        common.mNoticeListeners.forEach {
            it.onError(AppConsentError.ConsentError(error))
        }
    }
}
