package com.lorveria.locdialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.lorveria.toolbox.SPTLocDialog

/**
 * Builder for a LocDialog to display as an [AlertDialog]
 *
 * @param config optional config to define the looks of the LocDialog, if null the default one will be used
 * @param listener callback to call on LocDialog completion
 */
internal class LocDialogBuilder(config: LocDialogConfig?, private val listener: SPTLocDialog.Callback?) {
    /**
     * LocDialogConfig(true) leaves every field at its default, so a null config shows the
     * locale-based default texts.
     */
    private val config: LocDialogConfig = config ?: LocDialogConfig(true)


    /**
     * Build the [AlertDialog] from the builder and its contents
     *
     * @param activity the [Activity] where the [AlertDialog] will render
     */
    fun show(activity: Activity) {
        val dialogBuilder = AlertDialog.Builder(activity)

        dialogBuilder.setMessage(config.message)
        dialogBuilder.setTitle(config.title)

        // Accept reports true, while refuse and cancel both report false, so the listener cannot
        // tell them apart.
        dialogBuilder.setPositiveButton(config.okButText) { dialog, which -> notifyAccepted(this, dialog, which) }
        dialogBuilder.setNegativeButton(config.nokButText) { dialog, which -> notifyRefused(this, dialog, which) }

        dialogBuilder.create()
        // Set on the builder before show(), so it applies to the dialog that show() creates.
        dialogBuilder.setOnCancelListener { notifyCancelled(this, it) }
        dialogBuilder.show()
    }

    private fun notifyAccepted(dialogBuilder: LocDialogBuilder, dialog: DialogInterface, which: Int) {
        // With a null listener, the choice is dropped.
        dialogBuilder.listener?.onResult(true)
    }

    private fun notifyRefused(dialogBuilder: LocDialogBuilder, dialog: DialogInterface, which: Int) {
        dialogBuilder.listener?.onResult(false)
    }

    private fun notifyCancelled(dialogBuilder: LocDialogBuilder, dialog: DialogInterface) {
        dialogBuilder.listener?.onResult(false)
    }

}
