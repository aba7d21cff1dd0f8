/*
 * Keeps the location-permission prompt state as one object under a fixed preference key. Each
 * mutator changes a field and saves the whole object at once, and load returns a default instance
 * when nothing is stored.
 */
package com.lorveria.permissions.model

import android.content.Context
import com.lorveria.helper.SharedPrefHelper
import com.lorveria.permissions.LocPermissionManager.LocationStatus

open class AuthState {

    // Parameters
    var askedBefore: Boolean = false
    /**
     * Changed only through saveStatus, which also persists it.
     */
    var status: LocationStatus = LocationStatus.NOT_DETERMINED
        private set
    var launchCount: Int = 0
    var declined: Boolean = false
    var lastAskTime: Long = 0

    open fun save(context: Context) {
        SharedPrefHelper.saveObject(context, "SPTGpsAuthState", this)
    }

    open fun incrementLaunchCount(context: Context) {
        launchCount++
        save(context)
    }

    open fun saveStatus(context: Context, status: LocationStatus) {
        this.status = status
        save(context)
    }

    companion object {
        fun load(context: Context): AuthState {
            return SharedPrefHelper.getObject(context, "SPTGpsAuthState", AuthState::class.java) ?: AuthState()
        }
    }
}
