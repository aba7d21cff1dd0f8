/*
 * Stores one hydrological point, with its name, coordinates and signed changes, as a Realm object
 * keyed by id. It turns those values into a tinted colour and two text lines for display. The
 * secondary constructor sets the key from the coordinates.
 */
package fr.dravaza.meteoagricoleapp.data.realm

import android.content.Context

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import fr.dravaza.meteoagricoleapp.R

import fr.dravaza.meteoagricoleapp.util.extension.addAlphaToColor
import fr.dravaza.meteoagricoleapp.util.extension.displayPercent
import fr.dravaza.meteoagricoleapp.util.extension.displayQuantity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class HydroData() : RealmObject() {

    @PrimaryKey var id: String = ""
    var name: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var percent: Int = 0
    var quantity: Int = 0
    var colorIndicator: Int = 0
    var dataDescription: String = ""

    /**
     * The indicator is clamped at both ends: values of -3 and below, or 3 and above, share the
     * strongest tint. The alpha grows with distance from 0. For example, -2 gives statusInvalid at
     * 0.5 and 1 gives statusValid at 0.3.
     */
    fun getColor(context: Context): Int = when {
        colorIndicator <= -3 -> ContextCompat.getColor(context, R.color.statusInvalid).addAlphaToColor(0.8)
        colorIndicator == -2 -> ContextCompat.getColor(context, R.color.statusInvalid).addAlphaToColor(0.5)
        colorIndicator == -1 -> ContextCompat.getColor(context, R.color.statusInvalid).addAlphaToColor(0.3)
        colorIndicator == 0 -> ContextCompat.getColor(context, R.color.statusWarning).addAlphaToColor(0.5)
        colorIndicator == 1 -> ContextCompat.getColor(context, R.color.statusValid).addAlphaToColor(0.3)
        colorIndicator == 2 -> ContextCompat.getColor(context, R.color.statusValid).addAlphaToColor(0.5)
        colorIndicator >= 3 -> ContextCompat.getColor(context, R.color.statusValid).addAlphaToColor(0.8)
        else -> ContextCompat.getColor(context, R.color.statusWarning).addAlphaToColor(0.5)
    }

    val nameAndDescription: String get() = "$name : $dataDescription"

    fun quantityText(): String =
        "${if (quantity > 0) "+" else ""}${quantity.toString().displayQuantity()}" +
                " / " +
                "${if (percent > 0) "+" else ""}${percent.toString().displayPercent()}"

    constructor(latitude: Double, longitude: Double) : this() {
        // The key is built from the two coordinates, e.g. 45.5 and 4.25 give "45.5_4.25". Two
        // points at the same coordinates therefore share one primary key.
        id = "${latitude}_${longitude}"
        this.latitude = latitude
        this.longitude = longitude
    }
}
