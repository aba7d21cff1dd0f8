package com.lorveria.cmp

import android.content.Context

/** Stand-in for the location SDK's CMP listener (not in the bundled sources), held by ProximityManager. */
interface CmpCallback {
    fun onCompletion(context: Context)
    fun onConsentsUpdated(context: Context, asSettings: Boolean)
}
