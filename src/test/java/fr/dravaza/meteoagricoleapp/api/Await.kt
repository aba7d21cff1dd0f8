package fr.dravaza.meteoagricoleapp.api

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the call hands its callback a result (the managers answer on Main). */
fun <T> await(call: ((T) -> Unit) -> Unit): T {
    val results = mutableListOf<T>()
    call { results += it }
    val end = System.currentTimeMillis() + 15_000
    while (results.isEmpty() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    if (results.isEmpty()) fail("no callback")
    return results.first()
}
