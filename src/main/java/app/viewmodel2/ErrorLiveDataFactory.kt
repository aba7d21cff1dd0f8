/*
 * Lazy initializer that produces a fresh, empty LiveData for error state.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

object ErrorLiveDataFactory : Function0<MutableLiveData<Any>> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
