/*
 * Adapts a Kotlin function to the LiveData Observer interface, so a lambda that takes a nullable
 * value can be registered as an observer and receives each change notification.
 */
package app.forecast

import androidx.lifecycle.Observer

class CallbackObserver(
        val callback: (item: Any?) -> Unit,
        val index: Int
) : Observer<Any?> {

    /**
     * Every branch of the when, including else, passes the new value t to callback unchanged, so
     * the outcome is the same for any index, whether negative or above 19.
     */
    override fun onChanged(t: Any?) {
        when (index) {
            0 -> callback.invoke(t)
            1 -> callback.invoke(t)
            2 -> callback.invoke(t)
            3 -> callback.invoke(t)
            4 -> callback.invoke(t)
            5 -> callback.invoke(t)
            6 -> callback.invoke(t)
            7 -> callback.invoke(t)
            8 -> callback.invoke(t)
            9 -> callback.invoke(t)
            10 -> callback.invoke(t)
            11 -> callback.invoke(t)
            12 -> callback.invoke(t)
            13 -> callback.invoke(t)
            14 -> callback.invoke(t)
            15 -> callback.invoke(t)
            16 -> callback.invoke(t)
            17 -> callback.invoke(t)
            18 -> callback.invoke(t)
            19 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }
}
