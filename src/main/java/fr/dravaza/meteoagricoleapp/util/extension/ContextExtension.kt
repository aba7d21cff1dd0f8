/*
 * Builds a pending intent that opens HomeActivity, and queues one-off refresh work for each widget
 * family that has instances on the home screen. updateAllWidgets asks AppWidgetManager for the ids
 * of five widget providers and enqueues one WorkManager request per family that has at least one
 * id. Both rain widget sizes share a single RainRefreshWorker request. On the huawei flavor it
 * returns before any ids are read, so nothing is enqueued.
 */
package fr.dravaza.meteoagricoleapp.util.extension

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import fr.dravaza.meteoagricoleapp.BuildConfig
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.DailyWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.HourlyWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.MediumRainWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.ObservedLargeWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.SmallRainWidget
import fr.dravaza.meteoagricoleapp.view.widgets.worker.DailyRefreshWorker
import fr.dravaza.meteoagricoleapp.view.widgets.worker.HourlyRefreshWorker
import fr.dravaza.meteoagricoleapp.view.widgets.worker.ObservedRefreshWorker
import fr.dravaza.meteoagricoleapp.view.widgets.worker.RainRefreshWorker

fun Context.openMainActivity(): PendingIntent {
    val notificationIntent = Intent(this, HomeActivity::class.java)
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)

    // FLAG_IMMUTABLE exists from API 23 (M); older devices get no flags. Because the request code
    // and intent are the same on each call, Android hands back a matching pending intent instead
    // of a distinct one.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
    } else {
        PendingIntent.getActivity(this, 0, notificationIntent, 0)
    }
}

fun Context.updateAllWidgets() {

    val widgetManager = AppWidgetManager.getInstance(this)

    // Flavor check: widget refresh is skipped on the huawei build
    if (BuildConfig.FLAVOR == "huawei") {
        return
    }

    // getAppWidgetIds gives an empty array when no instance of that provider is placed, which is
    // what the isNotEmpty checks below test.
    val idsDailyWidget = widgetManager.getAppWidgetIds(ComponentName(this, DailyWidget::class.java))
    val idsObservedLargeWidget =
        widgetManager.getAppWidgetIds(ComponentName(this, ObservedLargeWidget::class.java))
    val idsSmallRainWidget =
        widgetManager.getAppWidgetIds(ComponentName(this, SmallRainWidget::class.java))
    val idsMediumRainWidget =
        widgetManager.getAppWidgetIds(ComponentName(this, MediumRainWidget::class.java))
    val idsHourlyWidget =
        widgetManager.getAppWidgetIds(ComponentName(this, HourlyWidget::class.java))

    if (idsDailyWidget.isNotEmpty()) {
        // A new request with no unique work name is built on each call, so calling
        // updateAllWidgets twice enqueues two DailyRefreshWorker runs; the tag only lets them be
        // found or cancelled as a group.
        val workRequest = OneTimeWorkRequestBuilder<DailyRefreshWorker>().addTag("DailyRefreshWorkerWidgetsAtStart").build()
        WorkManager.getInstance(this).enqueue(workRequest)
    }
    if (idsObservedLargeWidget.isNotEmpty()) {
        val workRequest = OneTimeWorkRequestBuilder<ObservedRefreshWorker>().addTag("ObservedRefreshWorkerWidgetsAtStart").build()
        WorkManager.getInstance(this).enqueue(workRequest)
    }
    // One request covers both sizes, so a single small rain widget with no medium one still
    // enqueues RainRefreshWorker once.
    if (idsMediumRainWidget.isNotEmpty() || idsSmallRainWidget.isNotEmpty()) {
        val workRequest = OneTimeWorkRequestBuilder<RainRefreshWorker>().addTag("RainRefreshWorkerWidgetsAtStart").build()
        WorkManager.getInstance(this).enqueue(workRequest)
    }
    if (idsHourlyWidget.isNotEmpty()) {
        val workRequest = OneTimeWorkRequestBuilder<HourlyRefreshWorker>().addTag("HourlyRefreshWorkerWidgetsAtStart").build()
        WorkManager.getInstance(this).enqueue(workRequest)
    }
}
