package fr.dravaza.meteoagricoleapp.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.fenmelio.appconsentv3.ui.ui.load.LoadActivity
import fr.dravaza.meteoagricoleapp.DravaZaApplication
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.enums.Theme
import fr.dravaza.meteoagricoleapp.view.contact.activity.ContactActivity
import fr.dravaza.meteoagricoleapp.view.legal.activity.LegalActivity
import fr.dravaza.meteoagricoleapp.view.preferences.fragment.PreferencesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // all the rows on screen
class PreferencesFragmentTest {

    private val app: DravaZaApplication = ApplicationProvider.getApplicationContext()

    @After
    fun followSystem() {
        Theme.AUTO.setCurrentTheme(app)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    // The tab in a plain activity with the app theme, closed after use
    private fun preferences(use: (AppCompatActivity) -> Unit) {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup().use {
            it.get().supportFragmentManager.beginTransaction().add(android.R.id.content, PreferencesFragment()).commitNow()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            use(it.get())
        }
    }

    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> children.firstNotNullOfOrNull { it.find(text) }
        else -> null
    }

    private fun AppCompatActivity.card(id: Int) = findViewById<View>(id)

    private fun View.selected() = findViewById<View>(R.id.viewCardThemeSelectedImage).visibility == View.VISIBLE

    @Test
    fun darkThemeSwitchesNightModeAndIsKept() {
        preferences {
            it.card(R.id.rowThemeSelectionDark).findViewById<View>(R.id.viewCardThemeBackground).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Theme.DARK, Theme.getCurrentTheme(app))
        preferences {
            assertTrue(it.card(R.id.rowThemeSelectionDark).selected())
            assertFalse(it.card(R.id.rowThemeSelectionLight).selected())
        }
    }

    @Test
    fun rowsOpenContactLegalAndConsentNotice() = preferences { activity ->
        val root = activity.findViewById<View>(R.id.preferencesRecyclerView)
        listOf(
            R.string.preferences_contact to ContactActivity::class.java,
            R.string.preferences_legal to LegalActivity::class.java,
            R.string.preferences_ads_settings to LoadActivity::class.java
        ).forEach { (title, screen) ->
            (root.find(app.getString(title))!!.parent as View).performClick()
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }
}
