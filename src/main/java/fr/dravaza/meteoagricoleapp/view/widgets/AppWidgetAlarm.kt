package fr.dravaza.meteoagricoleapp.view.widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.DailyWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.HourlyWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.MediumRainWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.ObservedLargeWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.SmallRainWidget
import fr.dravaza.meteoagricoleapp.view.widgets.worker.DailyRefreshWorker
import fr.dravaza.meteoagricoleapp.view.widgets.worker.HourlyRefreshWorker
import fr.dravaza.meteoagricoleapp.view.widgets.worker.ObservedRefreshWorker
import fr.dravaza.meteoagricoleapp.view.widgets.worker.RainRefreshWorker
import java.util.concurrent.TimeUnit

/**
 * Alarme de déclenchement des mises à jour de widgets
 */
class AppWidgetAlarm(
    private val appCtx: Context
) {

    /**
     * Démarrer le worker quotidien
     */
    fun startDailyWorker() {
        // Initialize
        val workManager = WorkManager.getInstance(appCtx)

        // Create a Constraints object that defines when the task should run (only run when a network is available)
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Create the PeriodicWorkRequest, which will be executed about every x hours
        val saveRequest: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(DailyRefreshWorker::class.java, 2, TimeUnit.HOURS, 5, TimeUnit.MINUTES)
                .addTag(TAG_WORKER_DAILY)
                .setConstraints(constraints)
                .build()

        // Enqueue the work
        workManager.enqueueUniquePeriodicWork(TAG_WORKER_DAILY, ExistingPeriodicWorkPolicy.KEEP, saveRequest)
    }
    /**
     * Démarrer le worker horaire
     */
    fun startHourlyWorker() {
        // Initialize
        val workManager = WorkManager.getInstance(appCtx)

        // Create a Constraints object that defines when the task should run (only run when a network is available)
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Create the PeriodicWorkRequest, which will be executed about every x hours
        val saveRequest: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(HourlyRefreshWorker::class.java, 65, TimeUnit.MINUTES, 5, TimeUnit.MINUTES)
                .addTag(TAG_WORKER_HOURLY)
                .setConstraints(constraints)
                .build()

        // Enqueue the work
        workManager.enqueueUniquePeriodicWork(TAG_WORKER_HOURLY, ExistingPeriodicWorkPolicy.KEEP, saveRequest)
    }

    /**
     * Démarrer le worker des mesures observées
     */
    fun startObservedWorker() {
        // Initialize
        val workManager = WorkManager.getInstance(appCtx)

        // Create a Constraints object that defines when the task should run (only run when a network is available)
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Create the PeriodicWorkRequest, which will be executed about every x hours
        val saveRequest: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(ObservedRefreshWorker::class.java, 30, TimeUnit.MINUTES, 5, TimeUnit.MINUTES)
                .addTag(TAG_WORKER_OBSERVED)
                .setConstraints(constraints)
                .build()

        // Enqueue the work
        workManager.enqueueUniquePeriodicWork(TAG_WORKER_OBSERVED, ExistingPeriodicWorkPolicy.KEEP, saveRequest)
    }

    /**
     * Démarrer le worker de pluie
     */
    fun startRainWorker() {
        // Initialize
        val workManager = WorkManager.getInstance(appCtx)

        // Create a Constraints object that defines when the task should run (only run when a network is available)
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Create the PeriodicWorkRequest, which will be executed about every x hours
        val saveRequest: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(RainRefreshWorker::class.java, 20, TimeUnit.MINUTES, 5, TimeUnit.MINUTES)
                .addTag(TAG_WORKER_RAIN)
                .setConstraints(constraints)
                .build()

        // Enqueue the work
        workManager.enqueueUniquePeriodicWork(TAG_WORKER_RAIN, ExistingPeriodicWorkPolicy.KEEP, saveRequest)
    }

    /**
     * Arrêter le worker quotidien
     */
    fun stopDailyWorker() {
        // Count number of widget appear into screen
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(appCtx)
        // Ids of DailyWidget instances currently placed on any host. The array is empty only once
        // the last one is removed, and that is the only case that stops the refresh.
        val dailyWidgetInstanceIds: IntArray =
            appWidgetManager.getAppWidgetIds(ComponentName(appCtx, DailyWidget::class.java))

        // If no widgets found stop alarm
        if (dailyWidgetInstanceIds.isEmpty()) {
            val workManager = WorkManager.getInstance(appCtx)
            // The tag equals the unique work name used by startDailyWorker, so this cancels that
            // periodic request and any other work carrying the same tag. A later start call
            // enqueues a fresh request, because KEEP only preserves work that has not finished,
            // and cancelled work counts as finished.
            workManager.cancelAllWorkByTag(TAG_WORKER_DAILY)
        }
    }
    /**
     * Arrêter le worker horaire
     */
    fun stopHourlyWorker() {
        // Count number of widget appear into screen
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(appCtx)
        val hourlyWidgetInstanceIds: IntArray =
            appWidgetManager.getAppWidgetIds(ComponentName(appCtx, HourlyWidget::class.java))

        // If no widgets found stop alarm
        if (hourlyWidgetInstanceIds.isEmpty()) {
            val workManager = WorkManager.getInstance(appCtx)
            // The tag is also the unique name, so the 65-minute periodic request from
            // startHourlyWorker is cancelled.
            workManager.cancelAllWorkByTag(TAG_WORKER_HOURLY)
        }
    }
    /**
     * Arrêter le worker des mesures observées
     */
    fun stopObservedWorker() {
        // Count number of widget appear into screen
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(appCtx)
        // Only ObservedLargeWidget is counted, so the observed worker keeps running while at least
        // one such instance exists.
        val observedWidgetInstanceIds: IntArray =
            appWidgetManager.getAppWidgetIds(ComponentName(appCtx, ObservedLargeWidget::class.java))

        // If no widgets found stop alarm
        if (observedWidgetInstanceIds.isEmpty()) {
            val workManager = WorkManager.getInstance(appCtx)
            // Cancels the 30-minute periodic request. The tag doubles as its unique work name.
            workManager.cancelAllWorkByTag(TAG_WORKER_OBSERVED)
        }
    }

    /**
     * Arrêter le worker de pluie
     */
    fun stopRainWorker() {
        // Count number of widget appear into screen
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(appCtx)
        // The rain worker serves two providers, so instances of both are counted.
        val smallRainWidgetInstanceIds: IntArray =
            appWidgetManager.getAppWidgetIds(ComponentName(appCtx, SmallRainWidget::class.java))
        val mediumRainWidgetInstanceIds: IntArray =
            appWidgetManager.getAppWidgetIds(ComponentName(appCtx, MediumRainWidget::class.java))

        // If no widgets found stop alarm
        if (smallRainWidgetInstanceIds.isEmpty() && mediumRainWidgetInstanceIds.isEmpty()) {
            // Cancel only when neither provider has an instance. Removing the last SmallRainWidget
            // while a MediumRainWidget remains keeps the 20-minute refresh alive.
            val workManager = WorkManager.getInstance(appCtx)
            workManager.cancelAllWorkByTag(TAG_WORKER_RAIN)
        }
    }
}
