/*
 * Tracks whether the user is pro and whether ads are off, keeping each flag both in
 * CorePreferences and in LiveData held in the companion object, so all instances share one value
 * per flag. Construction reloads both LiveData from preferences; each setter writes preferences
 * first, then the LiveData.
 */
package fr.dravaza.meteoagricoleapp.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import fr.dravaza.meteoagricoleapp.util.CorePreferences

class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {

    val context: Context = application.applicationContext

    /**
     * Renames the getter, which would otherwise compile to isPro() and clash with the isPro()
     * function below.
     */
    @get:JvmName("getIsPro")
    val isPro: MutableLiveData<Boolean>
        get() = isProLiveData.value

    val noAds: MutableLiveData<Boolean>
        get() = noAdsLiveData.value

    // Shared by every instance of this view model, and with ProStatusViewModel
    companion object {
        internal val isProLiveData: kotlin.Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
        internal val noAdsLiveData: kotlin.Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    }

    init {
        isPro.value = CorePreferences(context).isPro()
        noAds.value = CorePreferences(context).noAds()
    }

    fun setIsProValue(value: Boolean) {
        CorePreferences(context).setIsPro(value)
        isPro.value = value
    }

    fun setNoAdsValue(value: Boolean) {
        CorePreferences(context).setNoAds(value)
        noAds.value = value
    }

    fun isPro(): Boolean {
        // A LiveData never set holds null, which counts as false here.
        return java.lang.Boolean.TRUE == isPro.value
    }

    fun noAds(): Boolean {
        return java.lang.Boolean.TRUE == noAds.value
    }
}
