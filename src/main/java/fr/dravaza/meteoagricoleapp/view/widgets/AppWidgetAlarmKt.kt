@file:JvmName("AppWidgetAlarmKt")

package fr.dravaza.meteoagricoleapp.view.widgets

/**
 * TAG du worker pour les widget avec affichage quotidiens
 */
internal const val TAG_WORKER_DAILY = "DailyRefreshWorkerWidgets"

/**
 * TAG du worker au démarrage pour les widget avec affichage quotidiens
 */
internal const val TAG_WORKER_DAILY_START = "DailyRefreshWorkerWidgetsAtStart"

/**
 * TAG du worker pour les widget avec affichage horaires
 */
internal const val TAG_WORKER_HOURLY = "HourlyRefreshWorkerWidgets"

/**
 * TAG du worker au démarrage pour les widget avec affichage horaires
 */
internal const val TAG_WORKER_HOURLY_START = "HourlyRefreshWorkerWidgetsAtStart"

/**
 * TAG du worker pour les widget avec les mesures du capteur les plus récentes
 */
internal const val TAG_WORKER_OBSERVED = "ObservedRefreshWorkerWidgets"

/**
 * TAG du worker pour les widget avec les mesures du capteur les plus récentes au démarrage
 */
internal const val TAG_WORKER_OBSERVED_START = "ObservedRefreshWorkerWidgetsAtStart"

/**
 * TAG du worker pour les widget  affichant s'il pleut
 */
internal const val TAG_WORKER_RAIN = "RainRefreshWorkerWidgets"

/**
 * TAG du worker pour les widget affichant s'il pleut au démarrage
 */
internal const val TAG_WORKER_RAIN_START = "RainRefreshWorkerWidgetsAtStart"
