/*
 * Ties the daily widget's lifecycle to WorkManager. The first instance schedules a periodic
 * DailyRefreshWorker run, each update request enqueues an immediate one-time run, and removing the
 * last instance cancels the periodic work. The tag and the unique work name are the same string,
 * so cancelling by tag reaches the work enqueued under that name.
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
import fr.dravaza.meteoagricoleapp.view.widgets.worker.DailyRefreshWorker
import java.util.concurrent.TimeUnit
import fr.dravaza.meteoagricoleapp.util.ErrorLogger

class DailyWidget : AppWidgetProvider() {
    override fun onDisabled(context: Context) {

        ErrorLogger.logInfo("onDisabled : DailyWidget")

        val applicationContext = context.applicationContext
        val widgetManager = AppWidgetManager.getInstance(applicationContext)
        val ids = widgetManager.getAppWidgetIds(ComponentName(applicationContext, this::class.java))

        // Cancels only when no DailyWidget instance remains; the one-time runs carry a different
        // tag and are not cancelled here.
        if (ids.isEmpty()) {
            WorkManager.getInstance(applicationContext)
                .cancelAllWorkByTag("DailyRefreshWorkerWidgets")
        }
    }

    override fun onEnabled(context: Context) {

        ErrorLogger.logInfo("onEnabled : DailyWidget")

        val applicationContext = context.applicationContext
        val workManager = WorkManager.getInstance(applicationContext)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // refresh interval
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            DailyRefreshWorker::class.java,
            2, TimeUnit.HOURS,
            5, TimeUnit.MINUTES
        )
            .addTag("DailyRefreshWorkerWidgets")
            .setConstraints(constraints)
            .build()

        // keep the active job if already scheduled
        workManager.enqueueUniquePeriodicWork(
            "DailyRefreshWorkerWidgets",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest
        )
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        ErrorLogger.logInfo("onUpdate : DailyWidget first time only")

        // create a one time request to update immediately
        val workRequest = OneTimeWorkRequest.Builder(DailyRefreshWorker::class.java)
            .addTag("DailyRefreshWorkerWidgetsAtStart")
            .build()

        // start job
        WorkManager.getInstance(context)
            .enqueue(workRequest)
    }
}
