package fr.dravaza.meteoagricoleapp.view.splashscreen

import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.premium.PreferencesStore
import com.fenmelio.appconsentv3.ui.ui.load.LoadActivity
import fr.dravaza.meteoagricoleapp.DravaZaApplication
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.giveConsent
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_ADS_LATEST_INTERSTITIAL_SHOWN
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.view.splashscreen.activity.SplashscreenInterstitialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashscreenInterstitialActivityTest {

    private val app: DravaZaApplication = ApplicationProvider.getApplicationContext()

    /** The app's start: the manifest's launcher activity. */
    private fun start() = Robolectric.buildActivity(
        SplashscreenInterstitialActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).setup()

    private fun nextScreen() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun firstStartShowsTheNoticeAndOnceAcceptedReachesHome() {
        start().use { splash ->
            val notice = shadowOf(app).nextStartedActivity
            assertEquals(LoadActivity::class.java.name, notice.component?.className)
            Robolectric.buildActivity(LoadActivity::class.java, notice).setup().get()
                .findViewById<Button>(R.id.appconsent_accept_all).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(HomeActivity::class.java.name, nextScreen())
            assertTrue(splash.get().isFinishing)
        }
    }

    @Test
    fun withConsentGivenTheSplashGoesHomeOnceWithinTheTimeout() {
        giveConsent(app)
        start().use {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            assertEquals(HomeActivity::class.java.name, nextScreen())
            assertNull(nextScreen())
            assertTrue(PreferencesStore(app).prefs.getLong(SP_ADS_LATEST_INTERSTITIAL_SHOWN, 0) > 0)
        }
    }
}
