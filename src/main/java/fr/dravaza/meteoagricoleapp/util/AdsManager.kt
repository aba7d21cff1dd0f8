package fr.dravaza.meteoagricoleapp.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import fr.dravaza.meteoagricoleapp.util.extension.px
import java.lang.ref.WeakReference
import java.util.Date

class AdsManager {

    // region Properties
    companion object {

        val appOpen: String
            get() = "ADMOB_APP_OPEN_AD_UNIT_ID_PLACEHOLDER"

        val bannerId: String
            get() = "ADMOB_BANNER_AD_UNIT_ID_PLACEHOLDER"

        /**
         * Ad height plus an 8 margin, each converted with .px; with currentAdsHeight left at 0
         * this is only 8.px.
         */
        val bottomPadding: Int
            get() {
                val headerHeightPx = currentAdsHeight.px
                return headerHeightPx + 8.px
            }

        var currentAdsHeight = 0

        private var banner = WeakReference<View>(null)

        /** The banner that Home shows, set when Home adds it; removeAds() takes it off the screen. */
        var bannerView: View?
            get() = banner.get()
            set(value) { banner = WeakReference(value) }

        fun removeAds() {
            bannerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            bannerView = null
            currentAdsHeight = 0
        }

        fun isLastInterstitialTimeValid(context: Context): Boolean {
            val corePreferences = CorePreferences(context)
            val latestInterstitialShown = corePreferences.getLatestInterstitialShown()
            val nowTimestamp = Date().time
            // 10 * 60 * 1_000 = 600,000 ms (ten minutes). The stored default of 0 makes the first
            // check pass; the comparison is strictly greater.
            return nowTimestamp - latestInterstitialShown > 10 * 60 * 1_000
        }

        fun saveLatestInterstitialShown(context: Context) {
            val corePreferences = CorePreferences(context)
            corePreferences.setLatestInterstitialShown(Date().time)
        }

    }
    // endregion

}
