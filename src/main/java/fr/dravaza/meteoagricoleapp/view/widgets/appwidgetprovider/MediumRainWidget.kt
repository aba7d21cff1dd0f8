/*
 * Manages refresh work for the medium rain widget with RainRefreshWorker, under the tag that
 * onDisabled also checks against SmallRainWidget instances. Enabling schedules the periodic work
 * and each update request enqueues a one-time run. Disabling cancels the periodic work only when
 * neither widget type has instances left.
 */
package fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import fr.dravaza.meteoagricoleapp.view.widgets.worker.RainRefreshWorker
import java.util.concurrent.TimeUnit
import fr.dravaza.meteoagricoleapp.util.ErrorLogger

class MediumRainWidget : AppWidgetProvider() {

    override fun onDisabled(context: Context) {

        ErrorLogger.logInfo("onDisabled : MediumRainWidget")

        // cancel worker if no longer required
        val applicationContext = context.applicationContext
        val widgetManager = AppWidgetManager.getInstance(applicationContext)

        val ids1 = widgetManager.getAppWidgetIds(ComponentName(applicationContext, SmallRainWidget::class.java))
        val ids2 = widgetManager.getAppWidgetIds(ComponentName(applicationContext, MediumRainWidget::class.java))

        // Example: removing the last medium widget while one small widget remains leaves ids1
        // non-empty, so the 20 minute refresh keeps running.
        if(ids1.isEmpty() && ids2.isEmpty()) {
            WorkManager.getInstance(applicationContext)
                .cancelAllWorkByTag("RainRefreshWorkerWidgets")
        }
    }

    override fun onEnabled(context: Context) {

        ErrorLogger.logInfo("onEnabled : MediumRainWidget")

        // add worker
        val applicationContext = context.applicationContext
        val workManager = WorkManager.getInstance(applicationContext)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // refresh interval
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            RainRefreshWorker::class.java,
            20, TimeUnit.MINUTES,
            5, TimeUnit.MINUTES
        )
            .addTag("RainRefreshWorkerWidgets")
            .setConstraints(constraints)
            .build()

        // keep the active job if already scheduled
        workManager.enqueueUniquePeriodicWork(
            "RainRefreshWorkerWidgets",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest
        )
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        ErrorLogger.logInfo("onUpdate : MediumRainWidget first time only")

        // create a one time request to update immediately
        val workRequest = OneTimeWorkRequest.Builder(RainRefreshWorker::class.java)
            .addTag("RainRefreshWorkerWidgetsAtStart")
            .build()

        // start job
        WorkManager.getInstance(context)
            .enqueue(workRequest)
    }
}
