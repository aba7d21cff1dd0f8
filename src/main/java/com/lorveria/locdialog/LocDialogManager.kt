/*
 * Decides when to show the background-location pre-permission dialog and handles the answer. A
 * launch goes through handleLaunch, which asks LocDialogManager2 for a FIRST_TIME, RETRY or NONE
 * state. An explicit request goes through tryShowOnDemand, which checks eligibility and on-demand
 * mode. Both paths end in showLocDialog, which builds the dialog with a listener that holds this
 * manager. The listener stores the answer and notifies the action callback; a refusal is sent at
 * once, while an acceptance requests background permission and is reported after a delay on the
 * main thread.
 */
package com.lorveria.locdialog

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.lorveria.ProximityManager
import com.lorveria.LorveRia
import com.lorveria.device.ProximitySettings
import com.lorveria.helper.LogManager
import com.lorveria.metadata.cache.RemoteParameters
import com.lorveria.toolbox.SPTCallbacks
import com.lorveria.toolbox.SPTLocDialog
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class LocDialogManager {

    /**
     * Bound to the main looper, so the delayed acceptance report runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var dialogListener: SPTLocDialog.Callback? = null
    /**
     * Starts as the default config. Once a stored custom dialog is found it replaces this, and it
     * stays in use for later shows on this instance.
     */
    private var dialogConfig = LocDialogConfig(isDefaultConfig = true)
    private var actionCallback: SPTCallbacks.LocDialogActionCallback? = null

    fun applyConfig(context: Context, config: JSONObject) {
        LocDialogManager2.applyRemoteConfig(context, config)
    }

    fun refreshState(context: Context) {
        LocDialogManager2.run {
            if (isBackgroundEligible(context)) {
                recordLaunch(context)
            }
        }
    }

    fun setActionCallback(callback: SPTCallbacks.LocDialogActionCallback) {
        this.actionCallback = callback
    }

    fun tryShowOnDemand(activity: Activity?): Boolean {
        // Both entry points need Android 11 (API 30) or higher. Below that, or with no activity,
        // nothing is shown and false is returned.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false

        val context = activity.applicationContext ?: return false
        if (!LocDialogManager2.isBackgroundEligible(context)) return false
        if (ProximitySettings.getLocationRequestMode(activity) != LorveRia.LocationRequestMode.onDemand) return false

        showLocDialog(activity)
        return true
    }

    enum class LocDialogState { FIRST_TIME, RETRY, NONE }

    fun handleLaunch(activity: Activity?): Boolean {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false

        val context = activity.applicationContext
        return when (LocDialogManager2.determineDialogType(context)) {
            LocDialogState.FIRST_TIME -> { showDialog(activity); true }
            LocDialogState.RETRY      -> { retryDialog(activity); true }
            LocDialogState.NONE       -> false
        }
    }

    private fun showLocDialog(activity: Activity) {
        LocDialogPreferences.getCustomDialog(activity)?.let {
            dialogConfig = LocDialogManager2.createDialogState(it)
        }

        dialogListener = createListener(activity)
        LocDialogManager2.recordInitialDisplay(activity)

        // needRetry is set before the dialog is shown, so a dialog closed without an answer leaves
        // the retry flag on; only an acceptance clears it.
        LocDialogPreferences.saveNeedRetry(activity, true)
        LocDialogBuilder(dialogConfig, dialogListener).show(activity)
    }

    private fun showDialog(activity: Activity) {
        showLocDialog(activity)
    }

    private fun retryDialog(activity: Activity) {
        // The retry is recorded first, then the dialog is shown through the same path as a first
        // display.
        LocDialogManager2.recordRetry(activity.applicationContext)
        showLocDialog(activity)
    }

    private fun createListener(activity: Activity): SPTLocDialog.Callback = LocDialogAcceptListener(activity, this)

    class LocDialogAcceptListener(private val activity: Activity, private val manager: LocDialogManager) :
        SPTLocDialog.Callback {

        override fun onResult(accepted: Boolean) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R || activity == null) return

            LogManager.debug("LocDialogManager","LocDialog accepted: $accepted")
            LocDialogManager2.saveDisplayState(activity, accepted)
            manager.actionCallback?.onAction(accepted)

            if (accepted) {
                LocDialogPreferences.saveNeedRetry(activity, false)
                ProximityManager.getInstance(activity).requestBackgroundLocPermissionNoDialog(activity)
                // Acceptance is reported only after the delay, while a refusal in the else branch
                // is sent immediately.
                manager.scheduleDelayedShow(activity.applicationContext)
            } else {
                manager.sendPrepopupResult(activity.applicationContext, false)
            }
        }
    }

    private fun sendPrepopupResult(context: Context, accepted: Boolean) {
        LocDialogApi().sendPrepopupResult(context, accepted)
    }

    // Reports the accepted result after the remotely configured delay.
    private fun scheduleDelayedShow(context: Context) {
        // Example: a wait time of 5 seconds gives a delay of 5000 ms before
        // sendPrepopupResult(context, true) runs.
        handler.postDelayed(
            { runDelayedRequest(this, context) },
            TimeUnit.SECONDS.toMillis(RemoteParameters.getInstance(context).push.getWaitTime())
        )
    }

    companion object {
        private fun runDelayedRequest(manager: LocDialogManager, context: Context) {
            manager.sendPrepopupResult(context, true)
        }
    }

}
