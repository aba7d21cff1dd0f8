/*
 * Fills the daily forecast row layout from a RowDailyForecast. It sets the date text and hides the
 * header in compact mode. Each weather cell gets a WeatherData built from the row's
 * dailyForecastData, plus its own click listener. The ETP, radiation and spray cells are filled
 * only when CorePreferences reports isPro; otherwise their shared Group is hidden. Rows of any
 * other type get only the base-class initialisation.
 */
package fr.dravaza.meteoagricoleapp.util.ui.row

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowDailyForecast
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.util.CorePreferences
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.extension.getReadableDate
import fr.dravaza.meteoagricoleapp.util.ui.TouchableLayout
import fr.dravaza.meteoagricoleapp.util.ui.data.DataInfoMoreView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataInfoView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataLargeIconView
import fr.dravaza.meteoagricoleapp.util.ui.data.DataLargeTextView
import app.ui.rows.DetailsClickListener
import rowlisteners.WeatherIconClickListener
import rowlisteners.WindClickListener

/**
 * Passes RowViewType.DAILY_FORECAST to CoreRowView, and initView below fills the child views it
 * looks up by id.
 */
class DailyForecastRowView(context: Context) : CoreRowView(context, RowViewType.DAILY_FORECAST)  {

    /**
     * super.initView runs first for every row. The rest only acts when the row is a
     * RowDailyForecast, so any other Row type leaves these children as they were.
     */
    override fun initView(row: Row) {
        super.initView(row)
        if(row is RowDailyForecast) {
            // dailyForecastData.date is declared non-null, so the date line below reads it
            // without a null check.
            with(row) {
                // Date
                findViewById<AppCompatTextView>(R.id.rowDailyForecastDate).text = dailyForecastData.date.getReadableDate(context)

                // Header
                findViewById<FrameLayout>(R.id.rowDailyForecastHeader).visibility = if (row.displayCompact) View.GONE else View.VISIBLE

                // Weather icon and conditions
                WeatherData(
                    titleIcon = dailyForecastData.weatherImage,
                    dataIcon = dailyForecastData.weatherImage,
                    dataValue = dailyForecastData.weatherDescription,
                    dataDescription = context.getString(R.string.common_conditions)
                ).apply {
                    // dataValue carries the description and dataDescription the "conditions"
                    // label; dataIcon reuses the same icon for the large cell.
                    findViewById<DataLargeIconView>(R.id.rowDailyForecastWeatherIcon).setWeatherData(this)
                    // Unlike the other cells, this listener receives the WeatherData just built
                    // rather than dailyForecastData.
                    findViewById<DataLargeIconView>(R.id.rowDailyForecastWeatherIcon).setOnClickListener(
                        WeatherIconClickListener(this@DailyForecastRowView, this)
                    )
                }

                // Weather temps
                WeatherData(
                    title = dailyForecastData.tempMax,
                    dataValue = dailyForecastData.getTempMin(true, context)
                ).apply {
                    // tempMax goes in the title slot and the min text in
                    // dataValue, so one large cell shows both.
                    findViewById<DataLargeTextView>(R.id.rowDailyForecastWeatherTemperatures).setWeatherData(this)
                    // DetailsClickListener always gets the same dailyForecastData with a distinct
                    // number per cell: 0 here, then 1 for precipitation, 2 for ETP, 3 for
                    // radiation and 4 for spray.
                    findViewById<DataLargeTextView>(R.id.rowDailyForecastWeatherTemperatures).setOnClickListener(
                        DetailsClickListener(this@DailyForecastRowView, dailyForecastData, 0)
                    )
                }

                // Weather precipitations
                WeatherData(
                    titleIcon = dailyForecastData.precipitationIcon,
                    dataValue = dailyForecastData.precipitation,
                    dataDescription = dailyForecastData.precipitationProbabilityText,
                    imageColor = dailyForecastData.precipitationLevelColor
                ).apply {
                    // precipitationProbabilityText fills the description slot, and
                    // precipitationLevelColor is passed as imageColor for the icon.
                    findViewById<DataInfoView>(R.id.rowDailyForecastWeatherPrecipitation).setWeatherData(this)
                    findViewById<DataInfoView>(R.id.rowDailyForecastWeatherPrecipitation).setOnClickListener(
                        DetailsClickListener(this@DailyForecastRowView, dailyForecastData, 1)
                    )
                }

                // Weather wind
                WeatherData(
                    title = dailyForecastData.windDirection,
                    titleIcon = dailyForecastData.windDirectionImage,
                    dataValue = dailyForecastData.windSpeedText,
                    dataDescription = dailyForecastData.windSpeedMaxText,
                    descriptionColor = dailyForecastData.windLevelColor
                ).apply {
                    // Direction uses the title slot and max speed the subtitle slot.
                    // windLevelColor tints the cell and is also passed to the listener.
                    findViewById<DataInfoMoreView>(R.id.rowDailyForecastWeatherWind).setWeatherData(this)
                    findViewById<DataInfoMoreView>(R.id.rowDailyForecastWeatherWind).setOnClickListener(
                        WindClickListener(this@DailyForecastRowView, dailyForecastData, dailyForecastData.windLevelColor)
                    )
                }

                // Pro
                val preferences = CorePreferences(context)
                // A new CorePreferences is read on every initView call, so a change to isPro shows
                // up the next time the row is filled.
                if(preferences.isPro()) {
                    // Visibility is set in both branches, so each call matches the current isPro
                    // value whatever an earlier call left.
                    findViewById<Group>(R.id.rowDailyForecastWeatherProData).visibility = View.VISIBLE
                    // Etp
                    WeatherData(
                        titleIcon = R.drawable.ic_weather_water_raise,
                        dataValue = dailyForecastData.ETP,
                        dataDescription = context.getString(R.string.common_etp)
                    ).apply {
                        // The ETP cell uses a fixed drawable and a string-resource label; only
                        // dataValue comes from the forecast.
                        findViewById<DataInfoView>(R.id.rowDailyForecastWeatherETP).setWeatherData(this)
                        findViewById<DataInfoView>(R.id.rowDailyForecastWeatherETP).setOnClickListener(
                            DetailsClickListener(this@DailyForecastRowView, dailyForecastData, 2)
                        )
                    }

                    //Radiation
                    WeatherData(
                        titleIcon =  R.drawable.ic_weather_sun_clear,
                        dataValue = dailyForecastData.radiationText,
                        dataDescription = context.getString(R.string.common_radiation)
                    ).apply {
                        // Like ETP, radiation has a fixed icon and label, with the value taken
                        // from radiationText.
                        findViewById<DataInfoView>(R.id.rowDailyForecastWeatherRadiation).setWeatherData(this)
                        findViewById<DataInfoView>(R.id.rowDailyForecastWeatherRadiation).setOnClickListener(
                            DetailsClickListener(this@DailyForecastRowView, dailyForecastData, 3)
                        )
                    }

                    //spraying
                    WeatherData(
                        titleIcon =  R.drawable.ic_spray,
                        dataValue = dailyForecastData.sprayAdvise,
                        dataDescription = dailyForecastData.sprayRisk,
                        imageColor = dailyForecastData.sprayImageColor
                    ).apply {
                        // sprayRisk is shown as the description, and sprayImageColor colours the
                        // spray icon.
                        findViewById<DataInfoView>(R.id.rowDailyForecastWeatherSpray).setWeatherData(this)
                        findViewById<DataInfoView>(R.id.rowDailyForecastWeatherSpray).setOnClickListener(
                            DetailsClickListener(this@DailyForecastRowView, dailyForecastData, 4)
                        )
                    }

                }else{
                    // Only the Group is hidden here. The pro cells keep any data and listeners set
                    // by an earlier call; they just become invisible.
                    findViewById<Group>(R.id.rowDailyForecastWeatherProData).visibility = View.GONE
                }


                // The "more" area passes the whole row and 1 to DailyDetailsClickListener, not one
                // cell's data.
                findViewById<TouchableLayout>(R.id.rowDailyForecastMore).setOnClickListener(DailyDetailsClickListener(row, 1))
            }
        }
    }
}
