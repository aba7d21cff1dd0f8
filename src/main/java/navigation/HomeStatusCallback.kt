package navigation

import fr.dravaza.meteoagricoleapp.util.AdsManager
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity

/** Home's no-ads state: once ads are removed, the banner goes. */
class HomeStatusCallback(private val activity: HomeActivity) : (Any?) -> Unit {

    override fun invoke(noAds: Any?) {
        if (noAds == true) {
            AdsManager.removeAds()
        }
    }
}
