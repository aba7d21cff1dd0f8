/*
 * Binds an observed-weather details row to three DataDetailsView slots, one for each of the row's
 * weatherData1, weatherData2 and weatherData3. A slot with data is made visible and filled, while
 * a slot whose data is null is set to GONE. As a result, a row with fewer entries hides the unused
 * slots.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import android.view.View
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowObservedWeatherDetails
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.ui.data.DataDetailsView

// Presentation: Vue des détails de la météo observée.
class ObservedWeatherDetailsRowView(context: Context)
    : CoreRowView(context, RowViewType.OBSERVED_WEATHER_DETAILS) {

    // Initialisation des données de la vue.
    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowObservedWeatherDetails) {
            // Visibility is set in both branches, so the slot's state follows the current row
            // instead of a state left by an earlier bind.
            row.weatherData1?.let { weatherData ->
                with(findViewById<DataDetailsView>(R.id.observedWeatherDetails1)) {
                    this.visibility = View.VISIBLE
                    setWeatherData(weatherData)
                }
            } ?: run { findViewById<DataDetailsView>(R.id.observedWeatherDetails1).visibility = View.GONE }

            // The second slot follows the same rule: a null weatherData2 hides it without keeping
            // its layout space.
            row.weatherData2?.let { weatherData ->
                with(findViewById<DataDetailsView>(R.id.observedWeatherDetails2)) {
                    this.visibility = View.VISIBLE
                    setWeatherData(weatherData)
                }
            } ?: run { findViewById<DataDetailsView>(R.id.observedWeatherDetails2).visibility = View.GONE }

            // Each of the three slots is decided on its own. For example, data in slots 1 and 3
            // with slot 2 null shows the first and third slots next to each other, since GONE
            // leaves no gap.
            row.weatherData3?.let { weatherData ->
                with(findViewById<DataDetailsView>(R.id.observedWeatherDetails3)) {
                    this.visibility = View.VISIBLE
                    setWeatherData(weatherData)
                }
            } ?: run { findViewById<DataDetailsView>(R.id.observedWeatherDetails3).visibility = View.GONE }

        }
    }
}
