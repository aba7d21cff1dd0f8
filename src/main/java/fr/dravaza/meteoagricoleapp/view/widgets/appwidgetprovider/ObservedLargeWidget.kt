/*
 * Registers and cancels background refreshes for the observed-weather widget with WorkManager, and
 * draws nothing itself. When the first instance is placed, onEnabled schedules one named periodic
 * ObservedRefreshWorker job. Each onUpdate broadcast queues an extra immediate run, and onDisabled
 * cancels the periodic job once no instance remains.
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
import fr.dravaza.meteoagricoleapp.view.widgets.worker.ObservedRefreshWorker
import java.util.concurrent.TimeUnit
import fr.dravaza.meteoagricoleapp.util.ErrorLogger

class ObservedLargeWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        ErrorLogger.logMessage("onEnabled : ObservedLargeWidget")

        // The application context is passed to WorkManager so the scheduling does not hold the
        // short-lived receiver context.
        context.applicationContext.let { context ->
            val instance: WorkManager = WorkManager.getInstance(context)

            // Planification toutes les 30 min (flex de 5 min)
            val request = PeriodicWorkRequestBuilder<ObservedRefreshWorker>(
                15L * 2,
                TimeUnit.MINUTES,
                5L,
                TimeUnit.MINUTES
            )
                .addTag("ObservedRefreshWorkerWidgets")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // KEEP means a second onEnabled finds the named job already queued, drops this request
            // and leaves the running schedule and its timing unchanged.
            instance.enqueueUniquePeriodicWork("ObservedRefreshWorkerWidgets", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        ErrorLogger.logMessage("onUpdate : ObservedLargeWidget first time only")
        // The log text says first time only, but this request is not unique, so every onUpdate
        // call queues another one-time run under a separate tag.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<ObservedRefreshWorker>()
            .addTag("ObservedRefreshWorkerWidgetsAtStart")
            .build())
    }

    override fun onDisabled(context: Context) {
        ErrorLogger.logMessage("onDisabled : ObservedLargeWidget")

        context.applicationContext.let { context ->
            // Widgets Observation
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // The list is read again here rather than trusted, so the job is cancelled only when
            // it is actually empty.
            val observedIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    ObservedLargeWidget::class.java
                )
            )

            // si aucun widget alors on supprime le worker
            if (observedIds.isEmpty()) {
                val instance: WorkManager = WorkManager.getInstance(context)
                // Only the periodic tag is cancelled, and one-time runs tagged "AtStart" are left
                // alone.
                instance.cancelAllWorkByTag("ObservedRefreshWorkerWidgets")
            }
        }
    }
}
