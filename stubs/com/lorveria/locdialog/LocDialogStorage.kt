package com.lorveria.locdialog

import android.content.Context

/**
 * Stand-in for the location SDK's location-dialog storage contract (not in the bundled sources):
 * what LocDialogManager2 reads and writes, held by LocDialogPreferences.
 */
interface LocDialogStorage {
    fun saveForegroundGrantTime(context: Context?, time: Long)
    fun saveLastRequestTime(ctx: Context, time: Long)
    fun saveLastDisplayTime(ctx: Context, time: Long)
    fun saveDialogAccepted(ctx: Context, accepted: Boolean)
    fun saveNbTimesDisplayed(ctx: Context, nb: Int)
    fun saveNbRetry(ctx: Context, nb: Int)
    fun saveMaxRetry(ctx: Context, max: Int)
    fun saveMinDays(ctx: Context, days: Int)
    fun saveMinLaunches(ctx: Context, launches: Int)
    fun saveRetryMinDays(ctx: Context, days: Int)
    fun saveRetryMinLaunches(ctx: Context, launches: Int)
    fun saveLaunchesSinceForeground(ctx: Context, nb: Int)
    fun getForegroundGrantTime(ctx: Context): Long
    fun getLastDisplayTime(ctx: Context): Long
    fun getNeedRetry(ctx: Context): Boolean
    fun getNbTimesDisplayed(ctx: Context): Int
    fun getNbRetry(ctx: Context): Int
    fun getMaxRetry(ctx: Context): Int
    fun getMinDays(ctx: Context): Int
    fun getMinLaunches(ctx: Context): Int
    fun getRetryMinDays(ctx: Context): Int
    fun getRetryMinLaunches(ctx: Context): Int
    fun getLaunchSinceForeground(ctx: Context): Int
}
