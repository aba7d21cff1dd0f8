/*
 * Runs a splash screen that checks ad consent, then loads an app-open ad and shows it before
 * opening HomeActivity through goToHome. Home is reached when the ad fails to load, through the
 * listener handed to InterstitialAdCallback, or when a 6 second timer fires while no ad is
 * showing. goToHome finishes the activity, so its isFinishing guard lets only the first of these
 * paths navigate. The flags isLoading, isShowing and isTimedOut are shared between the load
 * callback and the timer.
 */
package fr.dravaza.meteoagricoleapp.view.splashscreen.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.splash.callbacks.InterstitialAdCallback
import app.splash.callbacks.SplashConsentListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import fr.dravaza.meteoagricoleapp.DravaZaApplication
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import app.premium.PreferencesStore
import java.util.Date

class SplashscreenInterstitialActivity : AppCompatActivity() {

    companion object {

        const val DEFAULT_COUNT = 0

        /**
         * Stores the current time in epoch milliseconds as the latest interstitial date; setting
         * isTimedOut stops a late onAdLoaded from showing the ad.
         */
        fun goToHome(activity: SplashscreenInterstitialActivity) {
            if (!activity.isFinishing) {
                activity.isTimedOut = true
                val sf = PreferencesStore(activity)
                sf.saveLatestIntersitialDate(Date().time)
                val myIntent = Intent(activity, HomeActivity::class.java)
                activity.startActivity(myIntent)
                activity.finish()
            }
        }
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    /**
     * Set by onAdLoaded; while it is non-null, createAndLoadInterstitial starts no new load.
     */
    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    /**
     * Set just before show; the timer checks it and leaves navigation to the ad callback when
     * true.
     */
    var isShowing = false
    var isTimedOut = false

    var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splashscreen)

        (application as? DravaZaApplication)?.consentUI?.let {
            // Without consent, SplashConsentListener is registered and the notice presented; if
            // presenting fails, the splash goes straight home without loading an ad.
            if (! it.consentGiven()) {
                it.addNoticeListener(SplashConsentListener(this))
                if (!it.presentNotice(false)) {
                    ErrorLogger.log("Did not succeed to present notice")
                    goToHome(this)
                }
            } else {
                createAndLoadInterstitial()
            }
        }
        if ((application as? DravaZaApplication)?.consentUI == null) {
            goToHome(this)
        }
    }

    fun createAndLoadInterstitial() {

        findViewById<ProgressBar>(R.id.activityIndicator).visibility = View.VISIBLE

        // Blocks a second concurrent load, or a reload while an ad is held; the spinner is made
        // visible either way.
        if (!isLoading && appOpenAd == null) {
            isLoading = true

            val request = AdRequest.Builder().build()

            AppOpenAd.load(
                this, "ca-app-pub-0000000000000000/0000000000", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {

                    override fun onAdLoaded(ad: AppOpenAd) {
                        ErrorLogger.log("Ad was loaded.")
                        appOpenAd = ad
                        isLoading = false
                        val onShowAdCompleteListener = object : OnShowAdCompleteListener {
                            override fun onShowAdComplete() {
                                goToHome(this@SplashscreenInterstitialActivity)
                            }
                        }

                        if (isShowing) {
                            ErrorLogger.log("The app open ad is already showing.");
                        } else if (appOpenAd == null) {
                            ErrorLogger.log("The app open ad is not ready yet.")
                            onShowAdCompleteListener.onShowAdComplete()
                            createAndLoadInterstitial()
                        } else if (isTimedOut) {
                            // Reached when loading ends after goToHome ran, for example an ad
                            // loaded at 7 s after the 6 s timer; the ad is stored but not shown.
                            ErrorLogger.log("Timeout was reached before displaying")
                        } else if (isFinishing) {
                            ErrorLogger.log("Activity is finishing before displaying")
                        } else {
                            // isShowing is set before show so the 6 second timer does not navigate
                            // away while the ad is on screen.
                            appOpenAd!!.fullScreenContentCallback =
                                InterstitialAdCallback(this@SplashscreenInterstitialActivity, onShowAdCompleteListener)
                            isShowing = true
                            appOpenAd?.show(this@SplashscreenInterstitialActivity)
                        }

                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        ErrorLogger.log(loadAdError.message)
                        isLoading = false
                        goToHome(this@SplashscreenInterstitialActivity)
                    }
                })

            // leave the splash screen if the ad is not shown in time
            loadJob = lifecycleScope.launch {
                delay(6000)

                // Example: an ad shown at 3 s makes isShowing true, so nothing happens at 6 s;
                // with no ad shown by 6 s the activity leaves.
                if (!isShowing) {
                    goToHome(this@SplashscreenInterstitialActivity)
                }
            }
        }
    }
}
