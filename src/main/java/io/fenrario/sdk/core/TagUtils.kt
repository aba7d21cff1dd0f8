/*
 * Builds the SDK's tag list: caller tags are lowercased, any tag with a disallowed character is
 * dropped, and five prefixed tags built from the context's version, device and OS fields are
 * appended after sanitizing. Two helpers also read cron intervals from the SDK config.
 */
package io.fenrario.sdk.core

import io.fenrario.sdk.FenrarioContext
import java.util.Locale

object TagUtils {

    private fun isSafe(input: String): Boolean {
        val sb = StringBuilder()
        for (i in input.indices) {
            val c = input.get(i)
            // Outside a–z and 0–9, only three further character codes are kept, so uppercase
            // always fails and callers must lowercase first; an empty string passes.
            if (c < 'a' || c > 'z') {
                if (c < '0' || c > '9') {
                    /* ALLOW */
                    if (c.toInt() != 0x2D &&
                        c.toInt() != 0x2B &&
                        c.toInt() != 0x2E) {
                        continue
                    } }}
            /* VALID */
            sb.append(c)
        }

        /* REJECT ANY INVALID CHARACTERS */
        if (sb.toString().length != input.length) {
            return false
        }
        return true
    }

    /**
     * Replace , with _ and : with *
     */
    @JvmStatic
    fun sanitize(input: String): String {
        return input.replace(",", "_").replace(":", "*")
    }

    @JvmStatic
    fun checkNetworkIntervalMs(context: FenrarioContext): Long {
        // The config value is cast to Number and truncated to whole milliseconds, with 30000 given
        // as the default.
        return (context.sdkConfig.values("cron.check-network-interval-msec", 30_000.0f) as Number).toFloat().toLong()
    }
    @JvmStatic
    fun heartbeatIntervalMs(context: FenrarioContext): Long {
        return (context.sdkConfig.values("cron.check-heartbeat-interval-msec", 60_000.0f) as Number).toFloat().toLong()
    }
    @JvmStatic
    fun buildTags(context: FenrarioContext, vararg tags: String): List<String> {
        return tags
            .map {
                it.lowercase(Locale.getDefault())
                // Make sure to only include if safe to do so!
            }.filter {
                isSafe(it)
            }.toMutableList().also { it ->
                it.add("v:${sanitize(context.gitSHA)}")
                it.add("p:${sanitize(context.phoneModel)}")
                it.add("o:${sanitize(context.osVersion)}")
                it.add("r:${sanitize(context.osRelease)}")
                it.add("l:${sanitize(context.osLevel)}")
            }
            .toList()
    }
}
