package fr.dravaza.meteoagricoleapp.view

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.premium.PreferencesStore
import fr.dravaza.meteoagricoleapp.DravaZaApplication
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.enums.AlertDelay
import fr.dravaza.meteoagricoleapp.view.alert.activity.AlertActivity
import fr.dravaza.meteoagricoleapp.view.legal.activity.LegalActivity
import fr.dravaza.meteoagricoleapp.view.permission.PermissionLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OverlayScreensTest {

    private val app: DravaZaApplication = ApplicationProvider.getApplicationContext()

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // Shows an alert from a screen, then opens the overlay that it started
    private fun alert(show: (Context) -> Unit, use: (AlertActivity) -> Unit) =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { screen ->
            show(screen.get())
            idleFor(0) // the close broadcast that show() sends goes out before the new overlay exists
            Robolectric.buildActivity(AlertActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { use(it.get()) }
        }

    @Test
    fun alertShowsItsTextAndClosesOnTheCloseBroadcast() =
        alert({ AlertActivity.show(it, title = "Envoi en cours", alertDelay = AlertDelay.INFINITE) }) { alert ->
            assertEquals("Envoi en cours", alert.findViewById<TextView>(R.id.alertTitle).text.toString())
            app.sendBroadcast(Intent("fr.dravaza.meteoagricoleapp.alert.close"))
            idleFor(10)
            assertTrue(alert.isFinishing)
        }

    @Test
    fun alertClosesItselfAfterItsDelay() = alert({ AlertActivity.show(it, R.string.contact_message_sent) }) { alert ->
        idleFor(1000)
        assertFalse(alert.isFinishing)
        idleFor(AlertDelay.SHORT.duration)
        assertTrue(alert.isFinishing)
    }

    @Test
    fun legalPageLoadsItsUrlDarkInNightMode() {
        val url = "https://www.app-publisher.example/appliv3/mentions-legales.php"
        fun loaded() = Robolectric.buildActivity(LegalActivity::class.java).setup()
            .use { shadowOf(it.get().findViewById<WebView>(R.id.legalWebView)).lastLoadedUrl }
        assertEquals(url, loaded())
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals("$url?theme=dark", loaded())
    }

    @Test
    fun permissionScreenReturnsAcceptedOrRefused() {
        fun answer(button: Int): Pair<Int, Boolean> {
            Robolectric.buildActivity(PermissionLocationActivity::class.java, PermissionLocationActivity.show(app)).setup().use {
                val screen = it.get()
                screen.findViewById<View>(button).performClick()
                idleFor(2000)
                assertTrue(screen.isFinishing)
                return shadowOf(screen).resultCode to shadowOf(screen).resultIntent.getBooleanExtra("permissionLocationResult", false)
            }
        }
        fun explanationWanted() = PreferencesStore(app).prefs.getBoolean("shared_preferences_display_location_permission", true)

        assertEquals(PermissionLocationActivity.Result.ACCEPTED to true, answer(R.id.rowButtonView))
        assertEquals(PermissionLocationActivity.Result.REFUSED to false, answer(R.id.permissionOtherChoice))
        assertFalse(explanationWanted())
    }
}
