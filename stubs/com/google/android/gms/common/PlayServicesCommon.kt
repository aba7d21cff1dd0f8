package com.google.android.gms.common

import android.content.Context

/*
 * Stand-in for Google Play services base (play-services-base/basement), which needs the Play
 * services app this host has not: the availability check the location SDK makes.
 */

class ConnectionResult {
    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
    }
}

class GoogleApiAvailability private constructor() {
    /** SUCCESS when the Play services package is installed, SERVICE_MISSING otherwise. */
    fun isGooglePlayServicesAvailable(context: Context): Int = try {
        context.packageManager.getPackageInfo("com.google.android.gms", 0)
        ConnectionResult.SUCCESS
    } catch (e: Exception) {
        ConnectionResult.SERVICE_MISSING
    }

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}
