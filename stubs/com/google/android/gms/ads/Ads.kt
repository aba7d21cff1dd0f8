// Stand-in for Google Mobile Ads (play-services-ads, com.google.android.gms.ads): the ad service is not rebuilt
// here. Nothing is ever filled: a load with a callback ends in its failure callback. MobileAds.requests keeps
// what was asked for. Only members the built code calls.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

object MobileAds {
    /** The ads asked for, in order: "<format> <ad unit id>". */
    internal val requests = mutableListOf<String>()

    @JvmStatic
    fun initialize(context: Context) {}

    /** Records the request; the answer, on the main thread, is that no ad fills it. */
    internal fun noFill(request: String, onFailure: ((LoadAdError) -> Unit)?) {
        requests += request
        onFailure?.let { Handler(Looper.getMainLooper()).post { it(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")) } }
    }
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        /** Full width; the height is 15% of the screen, between 50 and 90 dp. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (context.resources.configuration.screenHeightDp * 15 / 100).coerceIn(50, 90))
    }
}

/** A banner: it never gets an ad, so it stays empty. */
class AdView(context: Context) : View(context) {
    private var adUnitId = ""

    fun setAdSize(adSize: AdSize) {}

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun loadAd(request: AdRequest) = MobileAds.noFill("banner $adUnitId", null)
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}
