/*
 * Refreshes the large observed-weather widget from a background WorkManager job. doWork checks the
 * pro flag and copies the last selected city out of Realm. Only when at least one
 * ObservedLargeWidget instance is placed does it ask ObservedWeatherManager for the current
 * observation, passing an ObservedRefreshCallback built from the city, this worker and the
 * context. Without the pro flag or a city, it shows a message layout through showMessage.
 * updateViews fills the large layout with the observation's readings and hands it to updateWidget.
 */
package fr.dravaza.meteoagricoleapp.view.widgets.worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.ObservedWeather
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.ObservedLargeWidget
import fr.dravaza.meteoagricoleapp.api.ObservedWeatherManager
import app.premium.PreferencesStore
import app.ui.ext.createHomePendingIntent
import app.ui.ext.formatShortTime
import app.widget.refresh.ObservedRefreshCallback
import io.realm.Realm
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import realm.migration.cityWeatherRepository

class ObservedRefreshWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    /**
     * Success is returned once the request or message has been issued, or when no widget is
     * placed; any exception is logged and turns the run into a failure.
     */
    override suspend fun doWork(): Result {
        return try {
            if (PreferencesStore(applicationContext).isPro()) {
                // This instance is not closed by use, so it is closed by hand in both the found
                // and the not-found branches below.
                val realm = Realm.getDefaultInstance()
                realm.cityWeatherRepository().findLastSelectedCity()?.let {
                    // Copying before close keeps the city's fields readable after the Realm
                    // instance is gone.
                    val city = realm.copyFromRealm(it)
                    realm.close()
                    val context = applicationContext
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val component = ComponentName(context, ObservedLargeWidget::class.java)
                    val allWidgetIds = appWidgetManager.getAppWidgetIds(component)
                    // With no widget placed, nothing is fetched or drawn.
                    if (allWidgetIds.isNotEmpty()) {
                        ObservedWeatherManager.getObservedWeather(
                            context,
                            city,
                            ObservedRefreshCallback(city, this, context)
                        )
                    }
                } ?: run {
                    // Closed here too, because the found branch above is skipped when no city is
                    // stored.
                    realm.close()
                    showMessage(
                        applicationContext,
                        R.string.label_no_selected_city
                    )
                }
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
     * The passed observation is preferred, with the one stored on the city as the fallback; if
     * both are null, only the title and the click target are set.
     */
    fun updateViews(context: Context, city: City, observedWeather: ObservedWeather?) {
        RemoteViews(context.packageName, R.layout.widget_large).apply {
            setOnClickPendingIntent(R.id.largeGlobalWidgetLayout, context.createHomePendingIntent())
            setTextViewText(R.id.dataLargeTitle, city.name)
            (observedWeather ?: city.observedWeather)?.let { observation ->
                setImageViewResource(R.id.dataLargeIconImage, observation.weatherImage)
                setTextViewText(R.id.currentStatus, observation.weatherDescription)
                setTextViewText(
                    R.id.timeObservation,
                    context.getString(
                        R.string.observed_weather_date,
                        observation.date.formatShortTime()
                    )
                )
                setTextViewText(R.id.currentTemp, observation.temperatureText())
                setTextViewText(R.id.valueTemp, observation.temperatureFeelsLikeText())
                setTextViewText(R.id.valueWind, observation.windSpeedText())
                setTextViewText(R.id.valueDewPoint, observation.dewPointText())
                setTextViewText(R.id.valueWindDirection, observation.windOrientation)
                // The wind arrow drawable is looked up from the observation's resource id, and
                // nothing is set for the icon if that lookup returns null.
                AppCompatResources.getDrawable(context, observation.windOrientationImage)
                    ?.apply {
                        // mutate() gives this drawable its own state, so the tint does not spread
                        // to other drawables loaded from the same resource.
                        mutate()
                        DrawableCompat.setTint(
                            this,
                            ContextCompat.getColor(context, R.color.shade9)
                        )
                    }
                    ?.toBitmap()
                    ?.let {
                        // The tinted drawable is passed as a bitmap, since passing the resource id
                        // would drop the tint.
                        setImageViewBitmap(R.id.iconWindDirection, it)
                    }
                setTextViewText(R.id.valueHumidity, observation.humidityText())
                setTextViewText(R.id.valueCloudiness, observation.cloudinessText())
            }
            updateWidget(this)
        }
    }

    /**
     * Updating by ComponentName sends the views to every placed instance of ObservedLargeWidget.
     */
    fun updateWidget(remoteView: RemoteViews) {
        val provider = ComponentName(applicationContext, ObservedLargeWidget::class.java)
        val manager: AppWidgetManager = AppWidgetManager.getInstance(applicationContext)
        manager.updateAppWidget(provider, remoteView)
    }
}
