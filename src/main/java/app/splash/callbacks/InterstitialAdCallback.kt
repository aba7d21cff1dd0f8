/*
 * Follows the full-screen ad's lifecycle for the splash activity. When the ad is dismissed or
 * fails to show, it clears the activity's ad reference and showing flag, then tells the completion
 * listener so the splash can move on.
 */
package app.splash.callbacks

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import fr.dravaza.meteoagricoleapp.view.splashscreen.activity.SplashscreenInterstitialActivity

import fr.dravaza.meteoagricoleapp.util.ErrorLogger

class InterstitialAdCallback(
    private val activity: SplashscreenInterstitialActivity,
    private val dismissHandler: SplashscreenInterstitialActivity.OnShowAdCompleteListener
) : FullScreenContentCallback() {

  override fun onAdDismissedFullScreenContent() {
    ErrorLogger.debug("Ad dismissed fullscreen content.")
    activity.appOpenAd = null
    activity.isShowing = false
    dismissHandler.onShowAdComplete()
  }

  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    ErrorLogger.debug(adError.message)
    activity.appOpenAd = null
    activity.isShowing = false
    dismissHandler.onShowAdComplete()
  }

  /**
   * Only logs, and the activity's state stays as it is until dismissal.
   */
  override fun onAdShowedFullScreenContent() {
    ErrorLogger.debug("Ad showed fullscreen content.")
  }
}
