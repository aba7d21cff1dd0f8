package com.lorveria.toolbox

/**
 * Stand-in for the location SDK's public callback holder (not in the bundled sources).
 */
interface SPTCallbacks {
    /** Told whether the user accepted the SDK's location explanation dialog. */
    fun interface LocDialogActionCallback {
        fun onAction(accepted: Boolean)
    }
}
