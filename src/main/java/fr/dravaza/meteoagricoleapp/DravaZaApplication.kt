package fr.dravaza.meteoagricoleapp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.premium.PreferencesStore
import com.fenmelio.appconsentv3.ui.AppConsentTheme
import com.fenmelio.appconsentv3.ui.AppConsentUI
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.revenuecat.purchases.Purchases
import fr.dravaza.meteoagricoleapp.util.AdsManager
import fr.dravaza.meteoagricoleapp.util.CorePurchase
import fr.dravaza.meteoagricoleapp.util.DravaZaLogs
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import fr.dravaza.meteoagricoleapp.util.data.DravaZaMigration
import fr.dravaza.meteoagricoleapp.util.enums.Theme
import fr.dravaza.meteoagricoleapp.view.splashscreen.activity.SplashscreenInterstitialActivity
import io.realm.Realm
import io.realm.RealmConfiguration
import timber.log.Timber

class DravaZaApplication : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /** The consent object that the splash, Home and the preferences share. */
    lateinit var consentUI: AppConsentUI
        private set

    /** The activity in front, over which an app-open ad shows when the app comes back. */
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        Timber.plant(DravaZaLogs())
        // Schema 4 is the last step of DravaZaMigration.
        Realm.init(this)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().schemaVersion(4).migration(DravaZaMigration()).build())
        AppCompatDelegate.setDefaultNightMode(Theme.getCurrentTheme(this).appCompatValue)
        consentUI = AppConsentUI(this, packageName, AppConsentTheme())
        Purchases.configure(this, CorePurchase.REVENUE_CAT_API_KEY)
        MobileAds.initialize(this)
        registerActivityLifecycleCallbacks(this)
        // Calls onMoveToForeground through the generated DravaZaApplication_LifecycleAdapter.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * The app comes to the foreground: an app-open ad over the activity in front, at most one
     * every 10 minutes, once consent is given and unless ads were removed. The splash shows its
     * own ad.
     */
    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val activity = currentActivity ?: return
        if (activity is SplashscreenInterstitialActivity || PreferencesStore(this).hasNoAds() ||
            !consentUI.consentGiven() || !AdsManager.isLastInterstitialTimeValid(this)
        ) return
        AppOpenAd.load(this, AdsManager.appOpen, AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    AdsManager.saveLatestInterstitialShown(this@DravaZaApplication)
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) = ErrorLogger.log(loadAdError.message)
            })
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity == activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
