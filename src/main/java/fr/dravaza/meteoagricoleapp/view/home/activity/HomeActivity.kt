/*
 * Hosts the main screen: a ViewPager2 of tabs driven by a bottom navigation bar, plus bottom-sheet
 * dialogs for search, subscription, rain and daily forecast details. onCreate wires the pager and
 * navigation to HomeCallback and loads the current-location City from Realm into CityViewModel. It
 * then counts launches for an in-app review prompt, runs a one-time favorites import through a
 * WebView and shows a banner ad only when ads are allowed and consent is given. Each dialog opener
 * first looks up its fragment tag, so only one copy is shown. updateStatusBar recolours the system
 * bars by tab position.
 */
package fr.dravaza.meteoagricoleapp.view.home.activity

import android.content.Intent
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.revenuecat.purchases.Purchases
import com.lorveria.LorveRia
import fr.dravaza.meteoagricoleapp.view.home.adapter.HomePagerAdapter
import app.core.ConsoleFavoriteClient
import app.core.LocationUpdateActivity
import app.forecast.CallbackObserver
import fr.dravaza.meteoagricoleapp.DravaZaApplication
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.util.AdsManager
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecastData
import fr.dravaza.meteoagricoleapp.view.favorites.activity.FavoritesActivity
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastDailyDetailsFragment
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastRainFragment
import io.realm.kotlin.where
import fr.dravaza.meteoagricoleapp.util.log
import navigation.HomeCallback
import navigation.HomeNoticeListener
import navigation.HomeStatusCallback
import app.premium.PreferencesStore
import app.premium.PurchaseInfoCallback
import app.search.SearchFragment
import app.subscription.SubscriptionSheet
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import app.viewmodel.ProStatusViewModel

class HomeActivity : LocationUpdateActivity() {

    //<editor-fold desc="Properties">
    private val cityViewModel: CityViewModel by viewModels()
    /**
     * Public, unlike cityViewModel; onCreate hands it to PurchaseInfoCallback, and its noAds value
     * is observed through HomeStatusCallback.
     */
    val subscriptionViewModel: ProStatusViewModel by viewModels()

    private var pagerAdapter: HomePagerAdapter? = null

    private var spare = 0

    private var adView: AdView? = null

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeCallback(this))


    companion object {

        // Positions 0, 1 and 2 get the statusBarBackground colour; position 3 and above get the
        // background colour with light icons.
        private const val STATUS_BAR_SCROLL_POSITION = 3

    }
    //</editor-fold>

    //<editor-fold desc="Lifecycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        LorveRia.init(this, LorveRia.LocationRequestMode.onDemand, LorveRia.CmpMode.notCmp)

        // apply returns the adapter itself, so pagerAdapter and the pager share the same instance.
        pagerAdapter = HomePagerAdapter(this).apply {
            findViewById<ViewPager2>(R.id.homeViewPager).adapter = this
        }
        // Swiping is disabled, so pages change only programmatically.
        findViewById<ViewPager2>(R.id.homeViewPager).isUserInputEnabled = false
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate them.
        findViewById<ViewPager2>(R.id.homeViewPager).offscreenPageLimit = 3

        findViewById<BottomNavigationView>(R.id.homeBottomNavigation).apply {
            this.setOnNavigationItemSelectedListener(HomeCallback(this@HomeActivity))
            this.setOnNavigationItemReselectedListener(HomeCallback(this@HomeActivity))
        }

        // Styles the bars for the first tab before any tab is selected.
        updateStatusBar(0)

        // The last selected city and the current location, as stored in Realm
        cityViewModel.initViewModel()
        // findFirst returns null when no City is flagged as current location, so this value can be
        // null.
        cityViewModel.getCurrentLocation().value = cityViewModel.realm
            .where<City>()
            .equalTo("isCurrentLocation", true)
            .findFirst()

        subscriptionViewModel.noAds.observe(this, CallbackObserver(HomeStatusCallback(this), 10))

        requestPermissionsIfNeeded()

        // Prompt for review on 10th, 50th and 100th launch, or again after a failed request
        PreferencesStore(this).let { store ->
            val isRequested = store.prefs.getBoolean("shared_preferences_latest_review_request_failed", false)
            // The count is incremented and saved on every launch before the check. On the first
            // launch the stored 0 becomes 1, and the tenth launch stores 10 and prompts. After
            // launch 100, a prompt only happens when the failure flag is true.
            val count = 1 + store.prefs.getInt("shared_preferences_launch_count", 0)
            store.prefs.edit { putInt("shared_preferences_launch_count", count) }
            if (isRequested || count == 10 || count == 50 || count == 100) {
                val manager = ReviewManagerFactory.create(this)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener(ReviewRequestCompleteListener(manager, this, 4))
            }
        }

        // Import previous favorites
        if (!PreferencesStore(this).prefs.getBoolean("shared_preferences_previous_favorites_imported", false)) {
            log("🗃 Import old favorites")
            // JavaScript and DOM storage are enabled for the bundled page. The WebView is never
            // added to the layout, and its WebChromeClient callbacks go to ConsoleFavoriteClient.
            WebView(this).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webChromeClient = ConsoleFavoriteClient(this@HomeActivity)
                loadUrl("file:///android_asset/favorites.html")
            }
            // The flag is written as soon as loading starts, so later launches skip the import
            // however this load ends.
            PreferencesStore(this).prefs.edit { putBoolean("shared_preferences_previous_favorites_imported", true) }
        }

        // Show ad
        if (!PreferencesStore(this).hasNoAds()) {
            val consentUI = (application as? DravaZaApplication)?.consentUI
            // If the application is not a DravaZaApplication, consentUI is null. The else
            // branch then does nothing and no banner is shown.
            if (consentUI?.consentGiven() == true) {
                showBannerAd()
            }
            else {
                // The listener is registered before the notice is presented, so it is in place for
                // the notice's callbacks.
                consentUI?.addNoticeListener(HomeNoticeListener(this))
                consentUI?.presentNotice(false)
            }
        }

        // Customer info is fetched asynchronously on every creation, and the result is delivered
        // to PurchaseInfoCallback together with subscriptionViewModel.
        Purchases.sharedInstance.getCustomerInfo(PurchaseInfoCallback(subscriptionViewModel))
    }

    /**
     * Builds a standard-size banner, adds it centred at the bottom of homeAdViewContainer,
     * publishes it on AdsManager.bannerView and then loads an ad. Each call creates and adds a new
     * AdView and replaces the adView reference.
     */
    fun showBannerAd() {
        adView = AdView(this@HomeActivity).apply {
            setAdSize(AdSize.BANNER)
            setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        }
        adView?.apply {
            this@HomeActivity.findViewById<FrameLayout>(R.id.homeAdViewContainer).addView(
                this,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).also { params ->
                    params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                }
            )
        }
        // AdsManager holds the same AdView instance, so other code can reach the banner.
        AdsManager.bannerView = adView
        adView?.loadAd(AdRequest.Builder().build())
    }
    //</editor-fold>

    //<editor-fold desc="Activity">
    fun showSearch() {
        // The tag lookup keeps repeated calls from stacking a second search sheet; the dialog
        // openers below use the same guard.
        if (supportFragmentManager.findFragmentByTag("search_fragment") != null) {
            return
        }
        // Favorites are hidden in this search sheet.
        SearchFragment().apply { this.showFavorites = false }.show(supportFragmentManager, "search_fragment")
    }

    fun showSubscription() {
        if (supportFragmentManager.findFragmentByTag("subscription_fragment") != null) {
            return
        }
        SubscriptionSheet().show(supportFragmentManager, "subscription_fragment")
    }

    /**
     * Same behaviour as showSubscription, under a second name.
     */
    fun openSubscription() = showSubscription()

    /** A city picked in the favorites comes back through HomeCallback. */
    fun openFavorites() = resultLauncher.launch(Intent(this, FavoritesActivity::class.java))

    fun openRainForecast() {
        if (supportFragmentManager.findFragmentByTag(WeatherForecastRainFragment.TAG) != null) {
            return
        }
        WeatherForecastRainFragment().show(supportFragmentManager, WeatherForecastRainFragment.TAG)
    }

    /**
     * If a details sheet is already showing, this request is dropped rather than replacing it.
     */
    fun openDailyForecastDetails(dailyForecast: DailyForecast, dailyForecastData: DailyForecastData) {
        if (supportFragmentManager.findFragmentByTag(WeatherForecastDailyDetailsFragment.TAG) != null) {
            return
        }
        WeatherForecastDailyDetailsFragment.newInstance(dailyForecast, dailyForecastData)
            .show(supportFragmentManager, WeatherForecastDailyDetailsFragment.TAG)
    }

    /** The tab at this position is shown: its status and navigation bars. */
    fun updateSystemUI(position: Int) = updateStatusBar(position)

    /**
     * Suppresses the warnings for statusBarColor and the systemUiVisibility flags, which are
     * deprecated on recent Android.
     */
    @Suppress("DEPRECATION")
    fun updateStatusBar(position: Int) {
        // Status bar background
        when {
            position < STATUS_BAR_SCROLL_POSITION -> {
                window?.statusBarColor = ContextCompat.getColor(this, R.color.statusBarBackground)

                // Light navigation bar icons outside night mode
                var flags = 0
                // True only in day mode on API 26 (O) or later, the first level with light
                // navigation bar icons.
                if ((this.resources.configuration.uiMode and UI_MODE_NIGHT_MASK) != UI_MODE_NIGHT_YES &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ) {
                    // flags is 0 here, so xor simply sets the bit.
                    flags = flags xor SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
                // Assigning systemUiVisibility replaces every flag, so a light status bar set for
                // a higher tab is cleared when returning to positions 0 to 2.
                window?.decorView?.systemUiVisibility = flags
            }
            else -> {
                window?.statusBarColor = ContextCompat.getColor(this, R.color.background)

                // Status bar icons
                var flags = 0
                // In night mode flags stays 0, so both bars keep their default light-on-dark
                // icons.
                if ((this.resources.configuration.uiMode and UI_MODE_NIGHT_MASK) != UI_MODE_NIGHT_YES) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        flags = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    else {
                        // Dark status bar icons need API 23 (M), so older devices keep the
                        // statusBarBackground colour instead of background.
                        window?.statusBarColor = ContextCompat.getColor(this, R.color.statusBarBackground)
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On M and later flags already holds the light status bar bit, so xor adds
                        // the navigation bit; for example, day mode on API 30 ends with both bits
                        // set.
                        flags = flags xor SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
                }
                window?.decorView?.systemUiVisibility = flags
            }
        }
    }
    //</editor-fold>

}
