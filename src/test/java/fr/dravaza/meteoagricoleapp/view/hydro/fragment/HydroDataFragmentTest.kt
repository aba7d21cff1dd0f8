package fr.dravaza.meteoagricoleapp.view.hydro.fragment

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_LATEST_HYDRO_DATA_REFRESH
import fr.dravaza.meteoagricoleapp.util.CorePreferences
import fr.dravaza.meteoagricoleapp.util.extension.addAlphaToColor
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.WeatherServer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HydroDataFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val latestRefresh get() = CorePreferences(context).getLatestHydroDataRefresh()
    private lateinit var tab: ActivityController<AppCompatActivity>
    private lateinit var map: GoogleMap

    @Before
    fun openTab() {
        WeatherServer.start()
        Realm.init(context)
        val start = Date().time
        tab = Robolectric.buildActivity(AppCompatActivity::class.java)
        tab.get().setTheme(R.style.AppTheme)
        val fragment = HydroDataFragment()
        tab.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil(5_000) { latestRefresh >= start }
        map = fragment.map!!
    }

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theTabDrawsOneCirclePerStationInItsColour() {
        val valid = ContextCompat.getColor(context, R.color.statusValid)
        val invalid = ContextCompat.getColor(context, R.color.statusInvalid)
        assertEquals(
            mapOf(48.1105 to valid.addAlphaToColor(0.5), 47.2123 to valid.addAlphaToColor(0.3), 47.7902 to valid.addAlphaToColor(0.8),
                45.7578 to invalid.addAlphaToColor(0.5), 43.6007 to invalid.addAlphaToColor(0.8)),
            map.circles.associate { it.center!!.latitude to it.fillColor })
        assertNull(map.mapStyle)
    }

    @Test
    @Config(qualifiers = "night")
    fun theNightMapIsDark() {
        assertNotNull(map.mapStyle)
    }

    @Test
    fun aTapOpensTheNearestStationsDialog() {
        map.onMapClickListener!!.onMapClick(LatLng(45.9, 4.6))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Lyon (Rhône) : Déficit marqué", dialog.findViewById<TextView>(R.id.hydroDialogTitle).text.toString())
        assertEquals("-35mm / -28%", dialog.findViewById<TextView>(R.id.hydroDialogValues).text.toString())
    }

    @Test
    fun aVisitWithinFiveMinutesKeepsTheStoredStationsALaterOneFetchesAgain() {
        val preferences = CorePreferences(context).preferences
        val fourMinutesAgo = Date().time - 4 * 60_000
        preferences.edit().putLong(SP_LATEST_HYDRO_DATA_REFRESH, fourMinutesAgo).commit()
        tab.pause().resume()
        waitUntil(300) { false }
        assertEquals(fourMinutesAgo, latestRefresh)
        assertEquals(5, map.circles.size)

        val sixMinutesAgo = Date().time - 6 * 60_000
        preferences.edit().putLong(SP_LATEST_HYDRO_DATA_REFRESH, sixMinutesAgo).commit()
        tab.pause().resume()
        waitUntil(5_000) { latestRefresh > sixMinutesAgo }
        assertTrue(latestRefresh > sixMinutesAgo)
    }
}
