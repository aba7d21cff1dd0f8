package com.lorveria.toolbox.contracts

import android.app.Activity
import android.content.Context
import com.lorveria.toolbox.SPTCallbacks
import com.lorveria.toolbox.SPTLocDialog

/**
 * Stand-in for the location SDK's location-dialog contract (not in the bundled sources), the type
 * of LorveRia.locDialog: the members LocDialogAdapter implements.
 */
interface ILocDialog {
    fun displayLocDialog(activity: Activity?)
    fun requestBackgroundLocPermissionUsingDialog(activity: Activity?): Boolean
    fun setCallback(callback: SPTCallbacks.LocDialogActionCallback)
    fun setLocDialogConfig(context: Context, config: SPTLocDialog)
}
