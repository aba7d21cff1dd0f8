/*
 * Refreshes the small and medium rain home-screen widgets as a WorkManager coroutine worker.
 * doWork first checks pro status, then reads the selected city from Realm, copies it out and
 * closes the instance. It fetches forecasts only when at least one widget of either kind is
 * placed. refreshSmallWidget requests hourly rain, fills five slots in the small layout and pushes
 * it, then requests daily forecasts so buildMediumWidget can fill the medium layout from the same
 * rain data. The non-pro and no-city cases instead push one message layout to both widget kinds.
 */
package fr.dravaza.meteoagricoleapp.view.widgets.worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import fr.dravaza.meteoagricoleapp.api.DailyForecastsManager
import fr.dravaza.meteoagricoleapp.api.RainForecastsManager
import fr.dravaza.meteoagricoleapp.util.data.cityDao
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import app.premium.PreferencesStore
import app.ui.ext.createHomePendingIntent
import app.ui.ext.dpToPixels
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.data.realm.RainForecastData
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseRainForecasts
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.MediumRainWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.SmallRainWidget
import io.realm.Realm

/**
 * Holds no fields of its own; every method uses applicationContext from the CoroutineWorker base
 * class or a context passed down from doWork.
 */
class RainRefreshWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Any Exception thrown on this path is recorded through ErrorLogger and turned into
     * Result.failure instead of escaping the worker.
     */
    override suspend fun doWork(): Result =
        try {
            val preferencesStore = PreferencesStore(applicationContext)
            // Non-pro users get the message layout on both widget kinds, and no Realm query or
            // network request is made.
            if (!preferencesStore.isPro()) {
                showNotProWidget(applicationContext,R.string.label_not_premium_widget)
            } else {
                // Realm, query current city
                val dbRealmUI = Realm.getDefaultInstance()
                // The Realm instance opened just above must be closed on both branches, which is
                // why each branch calls close before doing anything else.
                val city = dbRealmUI.cityDao().getSelectedCity()

                if(city == null) {
                    dbRealmUI.close()
                    showNotProWidget(applicationContext,R.string.label_no_selected_city)
                } else {
                    // copyFromRealm detaches the city, so its fields, including its stored daily
                    // forecast, stay readable after the instance is closed on the next line and
                    // inside later callbacks.
                    val selectedCity = dbRealmUI.copyFromRealm(city)
                    dbRealmUI.close()

                    // Refresh only when at least one rain widget is placed
                    val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
                    // getAppWidgetIds returns the ids placed for that provider and an empty array
                    // when none is on the home screen.
                    val smallAppWidgetIds = appWidgetManager.getAppWidgetIds(
                        ComponentName(applicationContext, SmallRainWidget::class.java)
                    )
                    val mediumAppWidgetIds = appWidgetManager.getAppWidgetIds(
                        ComponentName(applicationContext, MediumRainWidget::class.java)
                    )

                    // One call serves both widget kinds, because the medium widget is built from
                    // inside refreshSmallWidget's callback; with no widget placed, the worker
                    // still reports success without fetching anything.
                    if (smallAppWidgetIds.isNotEmpty() || mediumAppWidgetIds.isNotEmpty()) {
                        refreshSmallWidget(applicationContext, selectedCity)
                    }
                }

            }
            // Success is returned on every branch that throws nothing, including the non-pro and
            // no-city cases.
            Result.success()
        } catch (e: Exception) {
            ErrorLogger.record(e)
            Result.failure()
        }

    /**
     * The same RemoteViews goes to both providers, so every placed widget shows the label chosen
     * by the caller and opens the home screen when tapped.
     */
    private fun showNotProWidget(context: Context, idLabelError: Int) {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_not_pro)
        // Pending Intent Launch App
        remoteViews.setOnClickPendingIntent(R.id.notProGlobalWidgetLayout, context.createHomePendingIntent())
        remoteViews.setTextViewText(R.id.textNotPro, context.getText(idLabelError))
        updateSmallWidget(remoteViews)
        updateMediumWidget(remoteViews)
    }

    /**
     * On a failed or null rain response nothing is pushed, so both widgets keep their previous
     * content; the daily request is made only after a successful rain response.
     */
    private fun refreshSmallWidget(context: Context, selectedCity: fr.dravaza.meteoagricoleapp.data.realm.City) {
        ErrorLogger.log("⚠️ Get Rain Forecasts for ${selectedCity.name} in app widget")
        RainForecastsManager.getRainProbabilityHour(context, selectedCity) { success, rainForecast, _ ->
            if (success && rainForecast != null) {
                val remoteViews = RemoteViews(context.packageName, R.layout.widget_small_rain)
                // Pending Intent Launch App
                remoteViews.setOnClickPendingIntent(R.id.smallGlobalWidgetLayout, context.createHomePendingIntent())
                remoteViews.setTextViewText(R.id.labelNameCity, selectedCity.name)
                // Fill the five hourly slots
                rainForecast.toRainForecast().rainForecastData.filterNotNull().take(5).forEachIndexed { index, element ->
                    when(index) {
                        // filterNotNull runs before take(5), so nulls are skipped without using up
                        // a slot; with only three non-null hours, slots 4 and 5 are left as the
                        // layout defines them.
                        0 -> fillSmallHourSlot(context,element, remoteViews, R.id.imgRain1, R.id.widgetRainHour1, R.id.widgetRainDescription1)
                        1 -> fillSmallHourSlot(context,element, remoteViews, R.id.imgRain2, R.id.widgetRainHour2, R.id.widgetRainDescription2)
                        2 -> fillSmallHourSlot(context,element, remoteViews, R.id.imgRain3, R.id.widgetRainHour3, R.id.widgetRainDescription3)
                        3 -> fillSmallHourSlot(context,element, remoteViews, R.id.imgRain4, R.id.widgetRainHour4, R.id.widgetRainDescription4)
                        4 -> fillSmallHourSlot(context,element, remoteViews, R.id.imgRain5, R.id.widgetRainHour5, R.id.widgetRainDescription5)
                    }

                }
                // The small widget is pushed before the daily request, so it updates even when
                // that request later fails.
                updateSmallWidget(remoteViews)
                // Get Medium Widget
                DailyForecastsManager.getDailyForecasts(context, selectedCity) { success1, dailyForecast, _ ->
                    if(success1 && dailyForecast != null) {
                        // Good Daily Forecasts
                        buildMediumWidget(context, selectedCity, rainForecast, dailyForecast)
                    } else {
                        // Failed Daily Forecasts
                        buildMediumWidget(context,selectedCity, rainForecast,null)
                    }
                }
            }
        }
    }

    /**
     * When dailyForecast is null or has no entries, the city's stored daily forecast copied from
     * Realm is used; if that is empty too, the large icon and subtitle keep the layout's defaults.
     */
    private fun buildMediumWidget(context: Context,selectedCity: fr.dravaza.meteoagricoleapp.data.realm.City, rainForecast: ResponseRainForecasts, dailyForecast: DailyForecast?) {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_medium_rain)
        // Pending Intent Launch App
        remoteViews.setOnClickPendingIntent(R.id.mediumGlobalWidgetLayout, context.createHomePendingIntent())
        remoteViews.setTextViewText(R.id.dataLargeIconTitle, selectedCity.name)
        // Data Daily Forecast
        val dataDailyForecast = dailyForecast?.dailyForecastData?.firstOrNull()
        if(dataDailyForecast != null) {
            remoteViews.setImageViewResource(R.id.dataLargeIconImage,dataDailyForecast.weatherImage)
            remoteViews.setTextViewText(R.id.dataLargeIconSubtitle,dataDailyForecast.weatherDescription)
        } else {
            // Old Data
            val dataOldDailyForecast = selectedCity.dailyForecast?.dailyForecastData?.firstOrNull()
            if(dataOldDailyForecast != null) {
                remoteViews.setImageViewResource(R.id.dataLargeIconImage,dataOldDailyForecast.weatherImage)
                remoteViews.setTextViewText(R.id.dataLargeIconSubtitle,dataOldDailyForecast.weatherDescription)
            }
        }
        // Fill the five hourly slots
        rainForecast.toRainForecast().rainForecastData.filterNotNull().take(5).forEachIndexed { index, element ->
            when(index) {
                // Same slot mapping as the small widget, using the medium sizing rules in
                // fillMediumHourSlot.
                0 -> fillMediumHourSlot(context,element, remoteViews, R.id.imgRain1, R.id.widgetRainHour1, R.id.widgetRainDescription1)
                1 -> fillMediumHourSlot(context,element, remoteViews, R.id.imgRain2, R.id.widgetRainHour2, R.id.widgetRainDescription2)
                2 -> fillMediumHourSlot(context,element, remoteViews, R.id.imgRain3, R.id.widgetRainHour3, R.id.widgetRainDescription3)
                3 -> fillMediumHourSlot(context,element, remoteViews, R.id.imgRain4, R.id.widgetRainHour4, R.id.widgetRainDescription4)
                4 -> fillMediumHourSlot(context,element, remoteViews, R.id.imgRain5, R.id.widgetRainHour5, R.id.widgetRainDescription5)
            }
        }
        updateMediumWidget(remoteViews)
    }
    /**
     * Fills one hourly slot: a tinted bitmap sized by its intrinsic dimensions when quantity is
     * above zero, otherwise the plain icon with 4dp padding.
     */
    private fun fillSmallHourSlot(
        context: Context,
        data: RainForecastData,
        remoteViews: RemoteViews,
        imgRainId: Int,
        labelRainHourId:Int,
        labelRainDescription:Int) {
        // Padding is reset to zero first, so if the drawable cannot be loaded the slot is left
        // with no padding and its image unchanged.
        remoteViews.setViewPadding(imgRainId,0,0,0,0)
        if(data.quantity > 0.0) {
            val pictoDrawable = AppCompatResources.getDrawable(context, data.precipitationIcon)
            if (pictoDrawable != null) {
                // mutate gives this drawable its own state, so the tint does not spread to other
                // users of the same icon resource.
                pictoDrawable.mutate()
                DrawableCompat.setTint(pictoDrawable, ContextCompat.getColor(context,data.precipitationLevelColor))
                // toBitmap with no arguments renders at the drawable's intrinsic width and height.
                remoteViews.setImageViewBitmap(imgRainId, pictoDrawable.toBitmap())
                val intPadding = data.sizePaddingForWidget
                remoteViews.setViewPadding(imgRainId,intPadding,intPadding,intPadding,intPadding)
            }
        } else {
            // A fully transparent color filter is applied, so the icon resource is drawn in its
            // own colors with no tint.
            remoteViews.setInt(imgRainId, "setColorFilter", Color.TRANSPARENT)
            remoteViews.setImageViewResource(imgRainId, data.precipitationIcon)
            remoteViews.setViewPadding(imgRainId,4.dpToPixels(), 4.dpToPixels(), 4.dpToPixels(), 4.dpToPixels())
        }
        // The description is a string resource id resolved here, while legend is already text.
        remoteViews.setTextViewText(labelRainDescription, context.getString(data.precipitationDescriptionForWidget))
        remoteViews.setTextViewText(labelRainHourId, data.legend)
    }

    /**
     * Unlike the small slot, padding is not reset first; with quantity above zero, the icon is
     * rendered as a size by size bitmap, for example 48 giving 48×48 pixels, and zero quantity
     * uses 8dp padding.
     */
    private fun fillMediumHourSlot(
        context: Context,
        data: RainForecastData,
        remoteViews: RemoteViews,
        imgRainId: Int,
        labelRainHourId:Int,
        labelRainDescription:Int) {
        if(data.quantity > 0.0) {
            val pictoDrawable = AppCompatResources.getDrawable(context, data.precipitationIcon)
            if (pictoDrawable != null) {
                pictoDrawable.mutate()
                pictoDrawable.setBounds(0,0,data.size, data.size)
                DrawableCompat.setTint(pictoDrawable, ContextCompat.getColor(context,data.precipitationLevelColor))
                remoteViews.setImageViewBitmap(imgRainId, pictoDrawable.toBitmap(data.size, data.size))
                val intPadding = data.sizePaddingForWidgetMedium
                remoteViews.setViewPadding(imgRainId,intPadding,intPadding,intPadding,intPadding)
            }
        } else {
            remoteViews.setInt(imgRainId, "setColorFilter", Color.TRANSPARENT)
            remoteViews.setImageViewResource(imgRainId, data.precipitationIcon)
            remoteViews.setViewPadding(imgRainId,8.dpToPixels(), 8.dpToPixels(), 8.dpToPixels(), 8.dpToPixels())
        }

        remoteViews.setTextViewText(labelRainDescription, context.getString(data.precipitationDescriptionForWidget))
        remoteViews.setTextViewText(labelRainHourId, data.legend)
    }

    /**
     * updateAppWidget with a ComponentName replaces the views of every placed instance of that
     * provider, not of a single widget id.
     */
    private fun updateSmallWidget(remoteViews: RemoteViews) {
        val thisWidget = ComponentName(applicationContext, SmallRainWidget::class.java)
        val manager = AppWidgetManager.getInstance(applicationContext)
        manager.updateAppWidget(thisWidget, remoteViews)
    }

    /**
     * Same as updateSmallWidget, but for the medium provider; it is used by both the message
     * layout and buildMediumWidget.
     */
    private fun updateMediumWidget(remoteViews: RemoteViews) {
        val thisWidget = ComponentName(applicationContext, MediumRainWidget::class.java)
        val manager = AppWidgetManager.getInstance(applicationContext)
        manager.updateAppWidget(thisWidget, remoteViews)
    }
}
