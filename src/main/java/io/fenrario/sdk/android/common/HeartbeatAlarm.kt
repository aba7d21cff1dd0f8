/*
 * Builds the broadcast PendingIntent aimed at HeartbeatReceiver and checks whether one already
 * exists; both functions rely on the same request code, receiver and action.
 */
package io.fenrario.sdk.android.common

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

fun heartbeatIntent(context: Context): PendingIntent {
    return PendingIntent.getBroadcast(
        context,
        190,
        Intent(context, HeartbeatReceiver::class.java).setAction("io.fenrario.sdk.heatbeat"),
        PendingIntent.FLAG_IMMUTABLE
    )
}

// FLAG_NO_CREATE only looks up an existing broadcast, so a non-null result means it is scheduled.
fun isHeartbeatScheduled(context: Context): Boolean {
    // Any change to these arguments must match heartbeatIntent, or the lookup reports false.
    return PendingIntent.getBroadcast(
        context,
        190,
        Intent(
            context,
            HeartbeatReceiver::class.java
        ).setAction("io.fenrario.sdk.heatbeat"),
        PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
    ) != null
}
