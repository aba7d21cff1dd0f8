package fr.dravaza.meteoagricoleapp.view.hydro.fragment

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.HydroData

/** A station's name, description and water balance; it closes with the lifecycle it was shown in. */
class HydroDialog(private val hydroData: HydroData) {

    fun show(context: Context, inflater: LayoutInflater, lifecycleOwner: LifecycleOwner) {
        val view = inflater.inflate(R.layout.dialog_hydro, null)
        view.findViewById<TextView>(R.id.hydroDialogTitle).text = hydroData.nameAndDescription
        view.findViewById<TextView>(R.id.hydroDialogValues).text = hydroData.quantityText()
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setPositiveButton(R.string.common_close, null)
            .show()
        val closer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss() }
        lifecycleOwner.lifecycle.addObserver(closer)
        dialog.setOnDismissListener { lifecycleOwner.lifecycle.removeObserver(closer) }
    }
}
