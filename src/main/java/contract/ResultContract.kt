package contract

import android.content.Context
import android.content.Intent

/**
 * Turns an input into an [Intent] to launch and the returned result into an output.
 *
 * @param I the input type.
 * @param O the output type.
 */
abstract class ResultContract<in I, out O> {

    /**
     * Creates the [Intent] to launch for [input].
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Returns a result available without launching anything; null by default.
     */
    open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? = null

    /**
     * Converts a result code and the optional result [Intent] into [O].
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Holds a result obtained synchronously.
     *
     * @param T the type of the result
     */
    class SyncResult<out T>(@JvmField val value: T)
}
