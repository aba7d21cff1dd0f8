/*
 * Refreshes every DailyWidget instance from the last selected city's daily forecast, as a
 * coroutine WorkManager job. doWork first shows a not-premium message to non-pro users. Otherwise
 * it loads the selected city from Realm, detaches it, closes Realm and hands the city to
 * DailyForecastsManager along with a DailyRefreshCallback tied to this worker. buildWidgetViews
 * fills the widget_small layout from a forecast. Each path ends in updateWidget, which pushes one
 * RemoteViews to all DailyWidget instances at once.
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
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.DailyWidget
import app.widget.refresh.DailyRefreshCallback
import fr.dravaza.meteoagricoleapp.api.DailyForecastsManager
import app.premium.PreferencesStore
import realm.migration.cityWeatherRepository
import app.ui.ext.createHomePendingIntent
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import io.realm.Realm

// Worker qui va chercher les informations des prévisions JOUR
class DailyRefreshWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Builds the small widget from the first forecast entry and pushes it through the given
         * worker. If no entry is found, it returns without updating, so the widget keeps its
         * previous content.
         */
        fun buildWidgetViews(
            worker: DailyRefreshWorker,
            selectedCity: City,
            dailyForecast: DailyForecast?
        ) {
            // construct the RemoteViews object
            val views = RemoteViews(worker.applicationContext.packageName, R.layout.widget_small)

            // Intent

            views.setOnClickPendingIntent(
                R.id.smallGlobalWidgetLayout,
                worker.applicationContext.createHomePendingIntent()
            )
            views.setTextViewText(R.id.labelNameCity, selectedCity.name)

            // The passed forecast's first entry is preferred, and the city's stored forecast is
            // used when that is null or empty. For example, a null dailyForecast with a cached
            // city forecast still renders.
            val data = dailyForecast?.dailyForecastData?.firstOrNull() ?: selectedCity.dailyForecast?.dailyForecastData?.firstOrNull()

            data?.let { dailyForecastData ->
                // Widget Icone
                views.setImageViewResource(R.id.dataLargeIconImage, dailyForecastData.weatherImage)

                // Widget Image Left
                views.setTextViewText(R.id.dataLargeIconTitle, dailyForecastData.tempMax)
                views.setTextViewText(R.id.dataLargeIconSubtitle, dailyForecastData.getTempMin())

                views.setImageViewResource(R.id.dataInfoImage, dailyForecastData.precipitationIcon)
                views.setTextViewText(R.id.dataInfoTitle, dailyForecastData.precipitation)
                views.setTextViewText(R.id.dataInfoSubtitle, dailyForecastData.precipitationProbabilityText)

                // windDirection
                val windDirection = AppCompatResources.getDrawable(worker.applicationContext, dailyForecastData.windDirectionImage)
                // mutate() gives this drawable its own state so the shade9 tint does not spread to
                // other users of the same resource. The tinted drawable is then turned into a
                // bitmap because RemoteViews carries resource IDs or bitmaps, not Drawable
                // objects. If the resource cannot be loaded, the untinted resource ID is set
                // instead.
                windDirection?.let {
                    windDirection.mutate()
                    DrawableCompat.setTint(
                        windDirection,
                        ContextCompat.getColor(worker.applicationContext, R.color.shade9)
                    )
                    views.setImageViewBitmap(R.id.dataInfoMoreImage, windDirection.toBitmap())
                } ?: views.setImageViewResource(R.id.dataInfoMoreImage, dailyForecastData.windDirectionImage)

                views.setTextViewText(R.id.dataInfoMoreImageTitle, dailyForecastData.windDirection)
                views.setTextViewText(R.id.dataInfoMoreTitle, dailyForecastData.windSpeedText)
                views.setTextViewText(R.id.dataInfoMoreSubtitle, dailyForecastData.windSpeedMaxText)

                // Instruct the widget manager to update the widget
                worker.updateWidget(views)
            }
        }
    }

    override suspend fun doWork(): Result {
        // Récupération de la ville sélectionnée
        return try {
            val applicationContext = applicationContext
            applicationContext.let { context ->
                val preferencesStore = PreferencesStore(context)

                // Non-pro users get the message view, and the method returns success so
                // WorkManager does not retry or mark the run failed.
                if (!preferencesStore.isPro()) {
                    val views = RemoteViews(context.packageName, R.layout.widget_not_pro)
                    // Intent
                    views.setOnClickPendingIntent(R.id.notProGlobalWidgetLayout, context.createHomePendingIntent())
                    views.setTextViewText(R.id.textNotPro, context.getText(R.string.label_not_premium_widget))
                    updateWidget(views)
                    return Result.success()
                }

                val realm = Realm.getDefaultInstance()

                val selectedCityRealm = realm.cityWeatherRepository().findLastSelectedCity()
                if (selectedCityRealm != null) {
                    // copyFromRealm detaches the city so it stays readable after close(). The copy
                    // must happen before the close on the next line.
                    val selectedCity = realm.copyFromRealm(selectedCityRealm)
                    realm.close()
                    // doWork returns success once this call returns, and the widget content for
                    // pro users is then left to the callback, which holds both the city and this
                    // worker.
                    DailyForecastsManager.getDailyForecasts(context, selectedCity, DailyRefreshCallback(selectedCity, this))
                } else {
                    // Realm is closed in this branch too, so each run opens exactly one instance
                    // and releases it on both paths that reach here.
                    realm.close()
                    val views = RemoteViews(context.packageName, R.layout.widget_not_pro)
                    // Intent
                    views.setOnClickPendingIntent(R.id.notProGlobalWidgetLayout, context.createHomePendingIntent())
                    views.setTextViewText(R.id.textNotPro, context.getText(R.string.label_no_selected_city))
                    updateWidget(views)
                    return Result.success()
                }
            }
            Result.success()
        } catch (e: Exception) {
            // Any exception from the steps above is logged and reported as failure, and
            // WorkManager does not retry a failed result.
            ErrorLogger.logException(e)
            Result.failure()
        }
    }

    /**
     * Updating by ComponentName replaces the views of every placed DailyWidget with this single
     * RemoteViews. It is public so the companion builder and outside callers can reuse it.
     */
    fun updateWidget(views: RemoteViews) {
        // Instruct the widget manager to update the widget
        val componentName = ComponentName(applicationContext, DailyWidget::class.java)
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(applicationContext)
        appWidgetManager.updateAppWidget(componentName, views)
    }
}
