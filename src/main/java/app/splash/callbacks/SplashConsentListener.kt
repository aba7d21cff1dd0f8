/*
 * Starts loading the splash interstitial once the consent notice finishes, whether consent was
 * given or the notice reported an error.
 */
package app.splash.callbacks

import com.fenmelio.appconsent.core.AppConsentError
import com.fenmelio.appconsent.core.listener.AppConsentNoticeListener

import fr.dravaza.meteoagricoleapp.view.splashscreen.activity.SplashscreenInterstitialActivity

class SplashConsentListener(private val activity: SplashscreenInterstitialActivity) : AppConsentNoticeListener {
    override fun onConsentGiven() { activity.createAndLoadInterstitial() }
    override fun onError(error: AppConsentError) { activity.createAndLoadInterstitial() }
}
