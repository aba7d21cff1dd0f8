package com.lorveria.network

import android.content.Context
import android.net.ConnectivityManager

/** Stand-in for the location SDK's connectivity check (not in the bundled sources). */
object ConnectivityHelper {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
