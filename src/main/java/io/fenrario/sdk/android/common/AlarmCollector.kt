/*
 * Turns each scheduler event into one heartbeat step: it checks the heartbeat settings, runs the
 * callback and books the next exact alarm. If any step cannot go ahead, it cancels the shared
 * pending intent and sets the state to RESTARTED. A booked alarm sets the state to COLLECTING.
 */
package io.fenrario.sdk.android.common

import android.app.AlarmManager
import android.os.Build
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.SchedulerEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AlarmCollector<T>(
    private val context: FenrarioContext,
    private val callback: (SchedulerEvent) -> Unit,
    private val alarmManager: AlarmManager
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The flow must carry only SchedulerEvent values; anything else throws ClassCastException
        // here.
        onEvent(value as SchedulerEvent)
    }

    private fun onEvent(event: SchedulerEvent) {
        val intent = AlarmIntents.getPendingIntent(ContextProvider.getContext(context))

        // Both flags must be true to go on. heartbeat.background-mode defaults to false, so it has
        // to be switched on in the config.
        var
                ok =
            context.sdkConfig.getValue("heartbeat.enable", true)
        if (!ok) {
            intent.cancel()
            CollectionStateHolder.setState(CollectionState.RESTARTED)
            return
        }
        ok = context.sdkConfig.getValue("heartbeat.background-mode", false)
        if (!ok) {
            intent.cancel()
            CollectionStateHolder.setState(CollectionState.RESTARTED)
            return
        }
        // The default of 300_000.0f becomes 300000 ms, so if now is 1_000_000 the next alarm fires
        // at 1_300_000.
        val duration =
            context.sdkConfig.getValue(
                "heartbeat.background-interval",
                300_000.0f
            ).toLong()
        // The time is taken before the callback runs, so a slow callback does not push the next
        // alarm later.
        val triggerAt = System.currentTimeMillis() + duration
        callback(event)
        // Below M the callback has still run, but no alarm is set and the state stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !alarmManager.canScheduleExactAlarms()
            ) {
                println("Please enable permissions for android.permission.SCHEDULE_EXACT_ALARM")
                intent.cancel()
                CollectionStateHolder.setState(CollectionState.RESTARTED)
                return
            }
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAt,
                intent
            )
            CollectionStateHolder.setState(CollectionState.COLLECTING)
        }
    }

}
