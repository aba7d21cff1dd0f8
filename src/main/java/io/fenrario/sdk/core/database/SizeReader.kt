/*
 * Returns a SizeProvider's reported size through a static method that Java callers can use without
 * INSTANCE.
 */
package io.fenrario.sdk.core.database

object SizeReader {
    @JvmStatic
    fun readSize(size: SizeProvider): Int {
        return size.size()
    }
}
