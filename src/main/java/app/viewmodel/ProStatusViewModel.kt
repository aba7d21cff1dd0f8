/*
 * Exposes the pro and no-ads flags as LiveData shared with SubscriptionViewModel and seeds both
 * from PreferencesStore when an instance is built. The setters first write the flag to shared
 * preferences and then set the LiveData.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.premium.PreferencesStore
import fr.dravaza.meteoagricoleapp.viewmodel.SubscriptionViewModel

class ProStatusViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Shared across instances, and with SubscriptionViewModel. Each new instance reloads both flags
     * from stored preferences.
     */
    companion object {
        private val proStatus by SubscriptionViewModel.isProLiveData
        private val noAds by SubscriptionViewModel.noAdsLiveData
    }
    val noAds: MutableLiveData<Boolean>
        get() = Companion.noAds
    private val context = application.applicationContext

    init {
        proStatus.value = PreferencesStore(context).isPro()
        noAds.value = PreferencesStore(context).hasNoAds()
    }

    fun getProStatus(): MutableLiveData<Boolean> {
        return proStatus
    }

    fun isPro(): Boolean {
        // An unset value counts as not pro.
        return proStatus.value == true
    }

    fun setPro(newProStatus: Boolean) {
        // apply saves in the background, so the LiveData below is set without waiting for the
        // write; setValue needs the main thread.
        PreferencesStore(context).prefs.edit()
        .putBoolean("shared_preferences_is_pro",newProStatus).apply()
        proStatus.value = newProStatus
    }

    fun setNoAds(newNoAdsStatus: Boolean) {
        PreferencesStore(context).prefs.edit()
            .putBoolean("shared_preferences_no_ads",newNoAdsStatus).apply()
        noAds.value = newNoAdsStatus
    }
}
