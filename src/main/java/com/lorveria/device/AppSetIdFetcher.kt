/*
 * Asks Google Play services for the app set ID and passes it to the callback only when the request
 * succeeds, so on failure the callback is never called.
 */
package com.lorveria.device

import android.content.Context
import com.google.android.gms.appset.AppSet

class AppSetIdFetcher {

    fun interface AppSetIdCallback {
        fun onIdRetrieved(appSetId: String)
    }

    fun fetchAppSetId(context: Context, callback: AppSetIdCallback) {
        val appSetIdClient = AppSet.getClient(context)
        val appSetIdRequest = appSetIdClient.appSetIdInfo

        appSetIdRequest.addOnSuccessListener { callback.onIdRetrieved(it.id) }
    }
}
