/*
 * Applies the same lifecycle to the hourly widget with HourlyRefreshWorker. The first instance
 * schedules periodic work and each update request enqueues an immediate one-time run. Removing the
 * last instance cancels the periodic work by its tag, which matches its unique work name.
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
import fr.dravaza.meteoagricoleapp.view.widgets.worker.HourlyRefreshWorker
import java.util.concurrent.TimeUnit
import fr.dravaza.meteoagricoleapp.util.ErrorLogger

class HourlyWidget : AppWidgetProvider() {
    override fun onDisabled(context: Context) {
        ErrorLogger.logInfo("onDisabled : SmallRainWidget")

        val applicationContext = context.applicationContext
        val widgetManager = AppWidgetManager.getInstance(applicationContext)
        val ids = widgetManager.getAppWidgetIds(ComponentName(applicationContext, this::class.java))

        // With no HourlyWidget ids left, the periodic work is no longer needed; the one-time work
        // tagged AtStart is left alone.
        if (ids.isEmpty()) {
            WorkManager.getInstance(applicationContext)
                .cancelAllWorkByTag("HourlyRefreshWorkerWidgets")
        }
    }

    override fun onEnabled(context: Context) {
        ErrorLogger.logInfo("onEnabled : SmallRainWidget")

        val applicationContext = context.applicationContext
        val workManager = WorkManager.getInstance(applicationContext)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // refresh interval
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            HourlyRefreshWorker::class.java,
            65, TimeUnit.MINUTES,
            5, TimeUnit.MINUTES
        )
            .addTag("HourlyRefreshWorkerWidgets")
            .setConstraints(constraints)
            .build()

        // keep the active job if already scheduled
        workManager.enqueueUniquePeriodicWork(
            "HourlyRefreshWorkerWidgets",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest
        )
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        ErrorLogger.logInfo("onUpdate : SmallRainWidget first time only")

        // create a one time request to update immediately
        val workRequest = OneTimeWorkRequest.Builder(HourlyRefreshWorker::class.java)
            .addTag("HourlyRefreshWorkerWidgetsAtStart")
            .build()

        // start job
        WorkManager.getInstance(context)
            .enqueue(workRequest)
    }
}
