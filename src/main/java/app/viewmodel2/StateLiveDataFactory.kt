/*
 * Lazy initializer that produces a fresh, empty LiveData with nullable values for loading state.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

object StateLiveDataFactory : Function0<MutableLiveData<Any?>> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }

}
