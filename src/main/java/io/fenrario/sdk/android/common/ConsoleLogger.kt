package io.fenrario.sdk.android.common

import io.fenrario.sdk.LogLevel
import io.fenrario.sdk.Logger
import io.fenrario.sdk.FenrarioContext

/**
 * The tag argument is the printed text; each level gets its own prefix.
 */
object ConsoleLogger : Logger {

    // Production messages are always printed; debug messages only when debug logging is enabled.
    override fun log(context: FenrarioContext, tag: String, level: LogLevel) {
        // The flag is read from the config on every call rather than cached.
        val debugEnabled = context.sdkConfig.get("core.debug-log.enable", defaultValue = false)
        when (level) {
            LogLevel.DEBUG -> if (debugEnabled) println("[FENRARIO-DEBUG] $tag")

            LogLevel.PRODUCTION -> println("[FENRARIO] $tag")
        }
    }
}
