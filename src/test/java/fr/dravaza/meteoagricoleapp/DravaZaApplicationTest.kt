package fr.dravaza.meteoagricoleapp

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import fr.dravaza.meteoagricoleapp.util.enums.Theme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DravaZaApplicationTest {

    @Test
    fun nightModeFollowsTheSavedTheme() {
        val app: DravaZaApplication = ApplicationProvider.getApplicationContext()
        Theme.DARK.setCurrentTheme(app)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
