/*
 * Persists the location dialog's settings, counters and timestamps through SharedPrefHelper, one
 * key per value, and stores a custom SPTLocDialog as Gson JSON. Most methods override
 * LocDialogStorage. saveDialog, saveNeedRetry, getLastRequestTime, getLaunchesSinceLastRequest and
 * getCustomDialog are extra, and LocDialogManager calls getCustomDialog and saveNeedRetry
 * directly. No field here caches values, so every getter goes back to SharedPrefHelper.
 */
package com.lorveria.locdialog

import android.content.Context
import com.google.gson.Gson
import com.lorveria.helper.SharedPrefHelper
import com.lorveria.toolbox.SPTLocDialog

object LocDialogPreferences : LocDialogStorage {

    /**
     * These key strings are the stored identifiers, so renaming one leaves any value saved under
     * the old name unread.
     */
    private const val KEY_LOC_DIALOG_CUSTOM_DIALOG = "LOC_DIALOG_CUSTOM_DIALOG"
    private const val KEY_FOREGROUND_GRANT_TIME = "LOC_DIALOG_FOREGROUND_GRANT_TIME"
    private const val KEY_LAST_REQUEST_TIME = "LOC_DIALOG_LAST_REQUEST_TIME"
    private const val KEY_LAST_DISPLAY_TIME = "LOC_DIALOG_LAST_DISPLAY_TIME"

    private const val KEY_LAUNCHES_SINCE_LAST_REQUEST = "LOC_DIALOG_LAUNCHES_SINCE_LAST_REQUEST"
    private const val KEY_LAUNCH_SINCE_FOREGROUND = "LOC_DIALOG_LAUNCH_SINCE_FOREGROUND"

    private const val KEY_DIALOG_ACCEPTED = "LOC_DIALOG_DIALOG_ACCEPTED"
    private const val KEY_NEED_RETRY = "LOC_DIALOG_NEED_RETRY"
    private const val KEY_NB_TIMES_DISPLAYED = "LOC_DIALOG_NB_TIMES_DISPLAYED"
    private const val KEY_NB_RETRY = "LOC_DIALOG_NB_RETRY"
    private const val KEY_MAX_RETRY = "LOC_DIALOG_MAX_RETRY"

    /**
     * Minimum day and launch thresholds, with separate keys for retries, each stored as an int.
     */
    private const val KEY_MIN_DAYS = "LOC_DIALOG_MIN_DAYS"
    private const val KEY_MIN_LAUNCHES = "LOC_DIALOG_MIN_LAUNCHES"
    private const val KEY_RETRY_MIN_DAYS = "LOC_DIALOG_RETRY_MIN_DAYS"
    private const val KEY_RETRY_MIN_LAUNCHES = "LOC_DIALOG_RETRY_MIN_LAUNCHES"

    /**
     * Serializes the whole dialog with a fresh Gson instance. getCustomDialog reads the same key
     * back into SPTLocDialog, so both sides must keep using that class.
     */
    fun saveDialog(ctx: Context, dialog: SPTLocDialog) {
        val json = Gson().toJson(dialog)
        SharedPrefHelper.saveObjectAsString(ctx, KEY_LOC_DIALOG_CUSTOM_DIALOG, json)
    }

    /**
     * Unlike the other setters, this one accepts a null context, in which case nothing is written.
     * It also writes through the application context.
     */
    override fun saveForegroundGrantTime(context: Context?, time: Long) {
        context?.let { ctx: Context ->
            SharedPrefHelper.saveLong(ctx.applicationContext, KEY_FOREGROUND_GRANT_TIME, time)
        }

    }

    override fun saveLastRequestTime(ctx: Context, time: Long) {
        SharedPrefHelper.saveLong(ctx, KEY_LAST_REQUEST_TIME, time)
    }

    override fun saveLastDisplayTime(ctx: Context, time: Long) {
        SharedPrefHelper.saveLong(ctx, KEY_LAST_DISPLAY_TIME, time)
    }

    override fun saveDialogAccepted(ctx: Context, accepted: Boolean) {
        SharedPrefHelper.saveBoolean(ctx, KEY_DIALOG_ACCEPTED, accepted)
    }

    /**
     * Not an override. LocDialogManager sets this to true before each display and to false after
     * an acceptance.
     */
    fun saveNeedRetry(ctx: Context, needRetry: Boolean) {
        SharedPrefHelper.saveBoolean(ctx, KEY_NEED_RETRY, needRetry)
    }

    override fun saveNbTimesDisplayed(ctx: Context, nb: Int) {
        SharedPrefHelper.saveInt(ctx, KEY_NB_TIMES_DISPLAYED, nb)
    }

    override fun saveNbRetry(ctx: Context, nb: Int) {
        SharedPrefHelper.saveInt(ctx, KEY_NB_RETRY, nb)
    }

    override fun saveMaxRetry(ctx: Context, max: Int) {
        SharedPrefHelper.saveInt(ctx, KEY_MAX_RETRY, max)
    }

    override fun saveMinDays(ctx: Context, days: Int) {
        SharedPrefHelper.saveInt(ctx, KEY_MIN_DAYS, days)
    }

    override fun saveMinLaunches(ctx: Context, launches: Int) {
        SharedPrefHelper.saveInt(ctx, KEY_MIN_LAUNCHES, launches)
    }

    override fun saveRetryMinDays(ctx: Context, days: Int) {
        SharedPrefHelper.saveInt(ctx, KEY_RETRY_MIN_DAYS, days)
    }

    override fun saveRetryMinLaunches(ctx: Context, launches: Int) {
        SharedPrefHelper.saveInt(ctx, KEY_RETRY_MIN_LAUNCHES, launches)
    }

    /**
     * Stores the launch count since the foreground grant. getLaunchSinceForeground reads the same
     * key, despite its shorter name.
     */
    override fun saveLaunchesSinceForeground(ctx: Context, nb: Int) {
        SharedPrefHelper.saveInt(ctx, KEY_LAUNCH_SINCE_FOREGROUND, nb)
    }

    override fun getForegroundGrantTime(ctx: Context): Long {
        return SharedPrefHelper.getLong(ctx, KEY_FOREGROUND_GRANT_TIME)
    }

    /**
     * Not an override, unlike getLastDisplayTime. It reads the time stored by saveLastRequestTime.
     */
    fun getLastRequestTime(ctx: Context): Long {
        return SharedPrefHelper.getLong(ctx, KEY_LAST_REQUEST_TIME)
    }

    override fun getLastDisplayTime(ctx: Context): Long {
        return SharedPrefHelper.getLong(ctx, KEY_LAST_DISPLAY_TIME)
    }

    override fun getNeedRetry(ctx: Context): Boolean {
        return SharedPrefHelper.getBoolean(ctx, KEY_NEED_RETRY)
    }

    override fun getNbTimesDisplayed(ctx: Context): Int {
        return SharedPrefHelper.getInt(ctx, KEY_NB_TIMES_DISPLAYED)
    }

    override fun getNbRetry(ctx: Context): Int {
        return SharedPrefHelper.getInt(ctx, KEY_NB_RETRY)
    }

    override fun getMaxRetry(ctx: Context): Int {
        return SharedPrefHelper.getInt(ctx, KEY_MAX_RETRY)
    }

    fun getLaunchesSinceLastRequest(ctx: Context): Int {
        return SharedPrefHelper.getInt(ctx, KEY_LAUNCHES_SINCE_LAST_REQUEST)
    }

    override fun getMinDays(ctx: Context): Int {
        return SharedPrefHelper.getInt(ctx, KEY_MIN_DAYS)
    }

    override fun getMinLaunches(ctx: Context): Int {
        return SharedPrefHelper.getInt(ctx, KEY_MIN_LAUNCHES)
    }

    override fun getRetryMinDays(ctx: Context): Int {
        return SharedPrefHelper.getInt(ctx, KEY_RETRY_MIN_DAYS)
    }

    override fun getRetryMinLaunches(ctx: Context): Int {
        return SharedPrefHelper.getInt(ctx, KEY_RETRY_MIN_LAUNCHES)
    }

    override fun getLaunchSinceForeground(ctx: Context): Int {
        return SharedPrefHelper.getInt(ctx, KEY_LAUNCH_SINCE_FOREGROUND)
    }

    /**
     * Returns null when nothing or an empty string is stored. Otherwise Gson rebuilds the
     * SPTLocDialog, and malformed JSON raises Gson's JsonSyntaxException, which is not caught
     * here.
     */
    fun getCustomDialog(ctx: Context): SPTLocDialog? {
        // The argument order here is key, then context, which is the reverse of the other
        // SharedPrefHelper calls.
        val json = SharedPrefHelper.getString(KEY_LOC_DIALOG_CUSTOM_DIALOG, ctx)
        return if (json.isNullOrEmpty()) null
        else Gson().fromJson(json, SPTLocDialog::class.java)
    }

}
