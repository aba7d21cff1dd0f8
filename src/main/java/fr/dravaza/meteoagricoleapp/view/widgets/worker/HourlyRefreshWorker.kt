/*
 * Refreshes the hourly home-screen widget from a background WorkManager job. doWork checks the pro
 * flag and loads a detached copy of the last selected city from Realm. It then asks
 * HourlyForecastsManager for that city's hourly forecast, passing an HourlyRefreshCallback built
 * from the city and this worker. Without the pro flag or a city, it shows a message layout through
 * showMessage instead. updateViews fills the medium layout with the current conditions, seven
 * three-hourly slots and a temperature curve drawn into a bitmap, and both paths end in
 * updateWidget.
 */
package fr.dravaza.meteoagricoleapp.view.widgets.worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.RemoteViews
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecastData
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.HourlyWidget
import fr.dravaza.meteoagricoleapp.api.HourlyForecastsManager
import app.premium.PreferencesStore
import app.ui.ext.createHomePendingIntent
import app.ui.ext.dpToPixels
import app.ui.ext.formatShortTime
import app.widget.refresh.HourlyRefreshCallback
import io.realm.Realm
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import fr.dravaza.meteoagricoleapp.view.widgets.DataPoint
import fr.dravaza.meteoagricoleapp.view.widgets.LineGraphChart
import realm.migration.cityWeatherRepository

class HourlyRefreshWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    /**
     * Success is returned as soon as the request or message has been issued; any exception raised
     * on the way is logged and turns the run into a failure.
     */
    override suspend fun doWork(): Result {
        return try {
            if (PreferencesStore(applicationContext).isPro()) {
                val lastCity = Realm.getDefaultInstance().use { realm ->
                    // Detach the city from Realm so it stays readable after the instance is closed
                    // at the end of this block.
                    realm.cityWeatherRepository().findLastSelectedCity()?.let { realm.copyFromRealm(it) }
                }
                // A found city starts the forecast request; a null city falls through the elvis
                // operator to the no-selected-city message.
                lastCity?.let { city ->
                    HourlyForecastsManager.getHourlyForecast(applicationContext, city, HourlyRefreshCallback(city, this))
                } ?: showMessage(
                    applicationContext,
                    R.string.label_no_selected_city
                )
            } else {
                showMessage(applicationContext, R.string.label_not_premium_widget)
            }
            Result.success()
        } catch (e: Exception) {
            ErrorLogger.log(e)
            Result.failure()
        }
    }

    /**
     * Replaces the whole widget with the not-pro layout showing the given string resource, and
     * makes a tap fire the pending intent from createHomePendingIntent.
     */
    fun showMessage(context: Context, resMessage: Int) {
        RemoteViews(context.packageName, R.layout.widget_not_pro).run {
            setOnClickPendingIntent(R.id.notProGlobalWidgetLayout, context.createHomePendingIntent())
            setTextViewText(R.id.textNotPro, context.getText(resMessage))
            updateWidget(this)
        }
    }

    /**
     * The passed forecast is preferred, and the one stored on the city is the fallback for both
     * the header and the slots, so a null argument still redraws from stored data.
     */
    fun updateViews(city: City, hourlyForecast: HourlyForecast?) {
        val remoteView = RemoteViews(applicationContext.packageName, R.layout.widget_medium)
        remoteView.setOnClickPendingIntent(
            R.id.mediumGlobalWidgetLayout,
            applicationContext.createHomePendingIntent()
        )
        // The first entry of the list is shown as the current conditions.
        val mostRecentForecast = (hourlyForecast?.hourlyForecastData?.first() ?: city.hourlyForecast?.hourlyForecastData?.first() )
        mostRecentForecast?.let {
            remoteView.setTextViewText(R.id.txtTempCurrent, it.temperatureText)
            remoteView.setImageViewResource(R.id.dataLargeIconImage, it.weatherImage)
            remoteView.setTextViewText(R.id.dataLargeIconSubtitle, it.weatherDescription)
        }
        remoteView.setTextViewText(R.id.dataLargeIconTitle, city.name)

        val furtureForecasts = hourlyForecast?.hourlyForecastData ?: city.hourlyForecast?.hourlyForecastData
        // Keep one forecast every three hours for the seven widget slots
        val filteredForecasts = furtureForecasts?.filterIndexed { index, _ ->
            index == 0 || index == 3 || index == 6 || index == 9 || index == 12 || index == 15 || index == 18
        }
        // Slots beyond the filtered count keep the layout's default text; for example a ten-entry
        // list keeps indices 0, 3, 6 and 9 and fills only slots one to four.
        filteredForecasts?.forEachIndexed { index, hourlyForecastData ->
            when (index) {
                0 -> fillHourSlot(hourlyForecastData, remoteView, R.id.txtHour1, R.id.txtTemp1)
                1 -> fillHourSlot(hourlyForecastData, remoteView, R.id.txtHour2, R.id.txtTemp2)
                2 -> fillHourSlot(hourlyForecastData, remoteView, R.id.txtHour3, R.id.txtTemp3)
                3 -> fillHourSlot(hourlyForecastData, remoteView, R.id.txtHour4, R.id.txtTemp4)
                4 -> fillHourSlot(hourlyForecastData, remoteView, R.id.txtHour5, R.id.txtTemp5)
                5 -> fillHourSlot(hourlyForecastData, remoteView, R.id.txtHour6, R.id.txtTemp6)
                6 -> fillHourSlot(hourlyForecastData, remoteView, R.id.txtHour7, R.id.txtTemp7)
            }
        }
        // The empty check keeps min() from being called on an empty list.
        filteredForecasts?.takeIf { it.isNotEmpty() }?.let { forecasts ->
            val temps = forecasts.map { it.temperature }
            try {
                val minTemp = temps.min()
                // Shift the temperatures by the minimum before drawing the curve
                val normalized = temps.map { temp ->
                    when {
                        // Every branch amounts to subtracting the minimum, so the lowest point
                        // sits at zero: -3, 2 and 5 become 0, 5 and 8, while 4, 7 and 5 become 0,
                        // 3 and 1.
                        minTemp < 0 -> temp + -minTemp
                        minTemp != 0 -> temp - minTemp
                        else -> temp
                    }
                }
                val points = normalized.map { temp ->
                    DataPoint(temp.toFloat())
                }
                // The curve bitmap is 329 by 80 dp, converted to pixels for the current screen
                // density.
                val bitmap =
                    Bitmap.createBitmap(
                        329.dpToPixels(),
                        80.dpToPixels(),
                        Bitmap.Config.ARGB_8888
                    )
                val canvas = Canvas(bitmap)
                LineGraphChart(applicationContext, canvas).addDataPoints(points)
                remoteView.setImageViewBitmap(R.id.curve, bitmap)
            } catch (e: IllegalStateException) {
                // A drawing failure only drops the curve; the text already set is still sent by
                // updateWidget below.
                ErrorLogger.log(e)
            }
        }
        updateWidget(remoteView)
    }

    /**
     * Writes the entry's short-form time and its temperature text into the given pair of view ids.
     */
    fun fillHourSlot(
        hourlyForecastData: HourlyForecastData,
        remoteView: RemoteViews,
        idHeure: Int,
        idTemp: Int
    ) {
        remoteView.setTextViewText(idHeure, hourlyForecastData.date.formatShortTime())
        remoteView.setTextViewText(idTemp, hourlyForecastData.temperatureText)
    }

    /**
     * Updating by ComponentName sends the same views to every placed instance of HourlyWidget.
     */
    fun updateWidget(remoteView: RemoteViews) {
        val provider = ComponentName(applicationContext, HourlyWidget::class.java)
        val manager: AppWidgetManager = AppWidgetManager.getInstance(applicationContext)
        manager.updateAppWidget(provider, remoteView)
    }
}
