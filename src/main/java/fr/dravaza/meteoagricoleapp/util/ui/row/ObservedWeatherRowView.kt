package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowObservedWeather
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType

// Presentation: Vue des données de la météo observée.
class ObservedWeatherRowView(context: Context) : CoreRowView(context, RowViewType.OBSERVED_WEATHER) {

    // Initialisation des données de la vue.
    override fun initView(row: Row) {
        super.initView(row)

        if (row is RowObservedWeather) {
            // Temperature, title and subtitle are always assigned. The image is updated only when
            // an icon is present.
            findViewById<AppCompatTextView>(R.id.observedWeatherTemperature).text =
                row.temperature
            findViewById<AppCompatTextView>(R.id.observedWeatherTitle).text =
                row.title
            findViewById<AppCompatTextView>(R.id.observedWeatherSubtitle).text =
                row.subtitle
            // The icon is used as a drawable resource id. When icon is null, the image view keeps
            // whatever it displayed before.
            row.icon?.let { icon ->
                findViewById<AppCompatImageView>(R.id.observedWeatherImage).setImageResource(icon)
            }
        }
    }
}
