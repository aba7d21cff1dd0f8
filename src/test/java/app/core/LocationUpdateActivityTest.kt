package app.core

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.webkit.ConsoleMessage
import androidx.test.core.app.ApplicationProvider
import app.search.emptyCityStore
import app.search.idleUntil
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.permission.PermissionLocationActivity
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import io.fenrario.sdk.android.Fenrario
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationUpdateActivityTest.GeocoderOfRennes::class])
class LocationUpdateActivityTest {

    /** The Geocoder finds Rennes wherever it is asked. */
    @Implements(Geocoder::class)
    class GeocoderOfRennes {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int) =
            listOf(Address(Locale.FRANCE).apply { locality = "Rennes"; postalCode = "35000" })
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    private lateinit var viewModel: CityViewModel
    private lateinit var controller: ActivityController<LocationUpdateActivity>
    private val activity get() = controller.get()

    @Before
    fun start() {
        viewModel = emptyCityStore()
        controller = Robolectric.buildActivity(LocationUpdateActivity::class.java)
        activity.setTheme(R.style.AppTheme)
        controller.setup()
    }

    @Test
    fun aLocationFixBecomesTheCurrentLocationWithTheGeocodersLocality() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        activity.requestPermissionsIfNeeded()
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.11; longitude = -1.68 })
        idleUntil { viewModel.getCurrentLocation().value != null }
        val city = viewModel.getCurrentLocation().value!!
        assertEquals(listOf("Rennes", "35000", 48.11, -1.68, true), listOf(city.name, city.zipCode, city.latitude, city.longitude, city.isCurrentLocation))
        assertEquals("Rennes", viewModel.getSelectedCity()!!.name)
        assertTrue(Fenrario.Fenrario().isStarted)
    }

    @Test
    fun theSystemIsAskedOnlyWhenTheExplanationScreenIsAccepted() {
        activity.requestPermissionsIfNeeded()
        fun answer(accepted: Boolean) = shadowOf(activity).run {
            val request = nextStartedActivityForResult.intent
            assertEquals(PermissionLocationActivity::class.java.name, request.component!!.className)
            receiveResult(request, Activity.RESULT_OK, Intent().putExtra("permissionLocationResult", accepted))
            shadowOf(Looper.getMainLooper()).idle()
        }
        answer(false)
        assertNull(shadowOf(activity).lastRequestedPermission)
        activity.requestPermissionsIfNeeded()
        answer(true)
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // granted: from Android 11 on, background location has its own explanation
        answer(true)
    }

    @Test
    fun aGrantOfBluetoothAloneRequestsNoLocationUpdates() {
        activity.requestPermissionsIfNeeded()
        shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("permissionLocationResult", true)) }
        val asked = shadowOf(activity).lastRequestedPermission
        val bluetooth = asked.requestedPermissions.filter { it.startsWith("android.permission.BLUETOOTH") }
        shadowOf(app).grantPermissions(*bluetooth.toTypedArray())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, asked.requestedPermissions.map { if (it in bluetooth) 0 else -1 }.toIntArray())
        assertEquals(listOf(0, 0), listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).map { locationManager.getLocationRequests(it).size })
    }

    @Test
    fun locationSettingsOpenTheLocationSwitchOrTheAppDetailsThenCheckAgain() {
        locationManager.setLocationEnabled(false)
        activity.checkLocationSettings()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        locationManager.setLocationEnabled(true)
        activity.checkLocationSettings()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        controller.pause().resume()
        assertEquals(PermissionLocationActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun consoleLinesOfTheOldFavoritesPageBecomeFavorites() {
        assertTrue("console.log" in app.assets.open("favorites.html").reader().readText())
        val client = ConsoleFavoriteClient(activity)
        listOf("Lyon (42)", "Nantes", "undefined", "").forEach {
            client.onConsoleMessage(ConsoleMessage(it, "favorites.html", 1, ConsoleMessage.MessageLevel.LOG))
        }
        assertEquals(listOf("Lyon", "Nantes"), viewModel.favoritesCities.map { it.name })
        assertEquals("Lyon", viewModel.getSelectedCity()!!.name)
    }
}
