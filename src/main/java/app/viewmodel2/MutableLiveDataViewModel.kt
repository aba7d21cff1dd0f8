/*
 * Holds two LiveData objects, each created on first access to value.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel

class MutableLiveDataViewModel : ViewModel() {
    val loadingState = lazy(StateLiveDataFactory)
    val errorState = lazy(ErrorLiveDataFactory)
}
