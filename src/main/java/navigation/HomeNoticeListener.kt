package navigation

import com.fenmelio.appconsent.core.AppConsentError
import com.fenmelio.appconsent.core.listener.AppConsentNoticeListener
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity

/**
 * Shows Home's banner once the notice is answered. As on the splash, a consent error takes the
 * same path, so the banner still loads.
 */
class HomeNoticeListener(private val activity: HomeActivity) : AppConsentNoticeListener {
    override fun onConsentGiven() { activity.showBannerAd() }
    override fun onError(error: AppConsentError) { activity.showBannerAd() }
}
