/*
 * Connects the ILocDialog contract to the facade's optional locationDialog and to
 * LocDialogPreferences. If that dialog module is null, display requests only log, permission
 * requests return false and callbacks are dropped. The adapter keeps no fields beyond the shared
 * log tag. A configuration saved through setLocDialogConfig is persisted whether or not the module
 * is present.
 */
package com.lorveria.toolbox.defaults

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import com.lorveria.ProximityKitFacade
import com.lorveria.LorveRia
import com.lorveria.helper.LogManager
import com.lorveria.locdialog.LocDialogPreferences
import com.lorveria.toolbox.SPTCallbacks
import com.lorveria.toolbox.SPTLocDialog
import com.lorveria.toolbox.contracts.ILocDialog

/**
 * **Internal** - DO NOT USE
 */
class LocDialogAdapter : ILocDialog {
    /**
     * An invalid context only logs a warning; the display attempt still goes ahead.
     */
    override fun displayLocDialog(activity: Activity?) {
        if (ProximityKitFacade.isInvalidContext(activity?.applicationContext)) {
            warnNotInitialized()
        }
        LogManager.debug(TAG, "Requesting background alertDialog display")
        // The Elvis branch runs only when locationDialog is null, because canShow yields a Boolean
        // used directly in a condition elsewhere.
        ProximityKitFacade.locationDialog?.canShow(activity) ?: LogManager.debug(TAG, "Module not init")
    }

    /**
     * The missing module is checked before context validity, so both failures return false.
     */
    override fun requestBackgroundLocPermissionUsingDialog(activity: Activity?): Boolean {

        val locDialog = ProximityKitFacade.locationDialog ?: return false

        if(ProximityKitFacade.isInvalidContext(activity)){
            warnNotInitialized()
            return false
        }

        // Only API 29 exactly requests permissions directly; for example, API 30 falls through to
        // canShow.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q){
            return requestLocationPermissions(activity)
        }else if(locDialog.canShow(activity)){
            return true
        }
        Log.d(TAG, "Conditions not met to display locDialog now" )
        return false
    }

    override fun setCallback(callback: SPTCallbacks.LocDialogActionCallback) {
        ProximityKitFacade.locationDialog?.let { locDialog ->
            locDialog.setActionCallback(callback)
        }
    }

    override fun setLocDialogConfig(context: Context, config: SPTLocDialog) {
        LogManager.debug(TAG, "Calling method setLocDialogConfig")
        // Stores the config through the application context, not the passed one.
        LocDialogPreferences.saveDialog(context.applicationContext, config)
    }

    private fun warnNotInitialized() = Log.w(TAG, "Please init the SDK first")

    /**
     * Requests the location permissions; false when there is no activity.
     *
     * @param activity current activity
     */
    private fun requestLocationPermissions(activity: Activity?): Boolean {
        // A null activity yields false without requesting anything.
        return activity?.let {
            LorveRia.requestLocationPermissions(it)
        } ?: false
    }

    companion object{
        private const val TAG = "ProximitySdk"
    }
}
