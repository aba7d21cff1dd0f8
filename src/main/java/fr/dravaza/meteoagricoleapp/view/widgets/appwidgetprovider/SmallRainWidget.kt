/*
 * Schedules and cancels the shared rain refresh job for the small rain widget through WorkManager.
 * onEnabled queues a unique periodic RainRefreshWorker run every 20 minutes (10 × 2), and onUpdate
 * queues an untagged-unique one-time run. onDisabled cancels the periodic job only when neither
 * SmallRainWidget nor MediumRainWidget has any instance left, because both are checked against the
 * same tag.
 */
package fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import fr.dravaza.meteoagricoleapp.view.widgets.worker.RainRefreshWorker
import java.util.concurrent.TimeUnit
import fr.dravaza.meteoagricoleapp.util.ErrorLogger

class SmallRainWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        ErrorLogger.logMessage("onEnabled : SmallRainWidget")

        // The application context is used so WorkManager keeps no reference to the broadcast
        // receiver's context.
        context.applicationContext.let { context ->
            val instance: WorkManager = WorkManager.getInstance(context)

            // Planification toutes les 20 min (flex de 5 min)
            val request = PeriodicWorkRequestBuilder<RainRefreshWorker>(
                10L * 2,
                TimeUnit.MINUTES,
                5L,
                TimeUnit.MINUTES
            )
                .addTag("RainRefreshWorkerWidgets")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // Under KEEP, if "RainRefreshWorkerWidgets" is already queued, this new request is
            // dropped and the existing 20-minute period stays as it is.
            instance.enqueueUniquePeriodicWork("RainRefreshWorkerWidgets", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        ErrorLogger.logMessage("onUpdate : SmallRainWidget first time only")
        // A one-time refresh is queued on every onUpdate call, separate from the periodic job, so
        // a placed widget gets data without waiting for the first period.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<RainRefreshWorker>()
            .addTag("RainRefreshWorkerWidgetsAtStart")
            .build())
    }

    override fun onDisabled(context: Context) {
        ErrorLogger.logMessage("onDisabled : SmallRainWidget")

        context.applicationContext.let { context ->
            // Widgets rain JOURS
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Both providers are queried here because the cancel below is shared between them.
            val rainIds = appWidgetManager.getAppWidgetIds(ComponentName(context, SmallRainWidget::class.java))
            val mediumIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    MediumRainWidget::class.java
                )
            )

            // si aucun widget alors on supprime le worker
            if (rainIds.isEmpty()) {
                // on ne supprime le worker que si "Small Rain" && "Medium Rain" == 0
                if (mediumIds.isEmpty()) {
                    // This branch is reached only when both lists are empty. For example, removing
                    // the last small widget while a medium one remains keeps the 20-minute job
                    // running.
                    val instance: WorkManager = WorkManager.getInstance(context)
                    // Only the periodic tag is cancelled, so any pending "AtStart" one-time run
                    // still executes.
                    instance.cancelAllWorkByTag("RainRefreshWorkerWidgets")
                }
            }
        }
    }
}
