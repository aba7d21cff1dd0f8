package navigation

import android.widget.FrameLayout
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity

/** Home's no-ads state: once ads are removed, the banner goes. */
class HomeStatusCallback(private val activity: HomeActivity) : (Any?) -> Unit {

    override fun invoke(noAds: Any?) {
        if (noAds == true) {
            activity.findViewById<FrameLayout>(R.id.homeAdViewContainer).removeAllViews()
        }
    }
}
