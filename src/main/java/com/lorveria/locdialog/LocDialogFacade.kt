/*
 * Forwards each call to one private LocDialogManager, which keeps the dialog config and callbacks
 * across calls.
 */
package com.lorveria.locdialog

import android.app.Activity
import android.content.Context
import com.lorveria.toolbox.SPTCallbacks
import org.json.JSONObject

class LocDialogFacade {

    private val manager = LocDialogManager()

    fun applyConfig(context: Context, config: JSONObject) {
        manager.applyConfig(context, config)
    }

    fun setActionCallback(callback: SPTCallbacks.LocDialogActionCallback) {
        manager.setActionCallback(callback)
    }

    fun refreshState(context: Context) = manager.refreshState(context)

    /**
     * Not a pure check: when the manager's conditions pass, the dialog is shown at once and true
     * is returned.
     */
    fun canShow(activity: Activity?): Boolean = manager.tryShowOnDemand(activity)

    fun handleLaunch(activity: Activity): Boolean {
        return manager.handleLaunch(activity)
    }
}
