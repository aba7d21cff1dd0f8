/*
 * Runs a block and turns any thrown Exception into a return value: false, null or Unit. Two of the
 * three print the stack trace first.
 */
@file:JvmName("SafeRunner")

package io.fenrario.sdk.j

import kotlin.coroutines.cancellation.CancellationException

fun runSafely(block: () -> Unit): Boolean {
    return try {
        block()
        true
    } catch (e: Exception) {
        invokeBlock { e.printStackTrace() }
        false
    }
}

private fun invokeBlock(block: () -> Unit) {
    block()
}

inline fun <T> runOrNull(block: () -> T?): T? {
    return try {
        block()
    } catch (e: Exception) {
        null
    }
}

// Returns the block's result, or Unit when the block throws
suspend fun runSuspended(block: suspend () -> Any?): Any? {
    return try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        invokeBlock { e.printStackTrace() }
        Unit
    }
}
