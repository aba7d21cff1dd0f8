package com.lorveria

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.iabtcf.encoder.TCStringEncoder
import com.lorveria.device.ProximitySettings
import com.lorveria.events.LocationStore
import com.lorveria.geodata.model.GeoLocation
import com.lorveria.locServices.SptLocationManager
import com.lorveria.locdialog.LocDialogPreferences
import com.lorveria.metadata.cache.RemoteParameters
import com.lorveria.permissions.LocPermissionManager.LocationStatus
import com.lorveria.permissions.model.AuthState
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LorveRiaTest {
    private val server = MockWebServer()
    private val sdkServer = SdkServer()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var activity: Activity
    private val location = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION)

    @Before
    fun setUp() {
        server.dispatcher = sdkServer
        server.start()
        System.setProperty("lorveria.api.url", server.url("/").toString())
        // The SDK keeps process-wide singletons: each test starts it afresh, as a new process would.
        listOf(ProximityManager::class.java to "instance", ProximityKitFacade::class.java to "manager",
            SptLocationManager::class.java to "instance", RemoteParameters::class.java to "instance")
            .forEach { (owner, name) -> owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null) }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("lorveria.api.url")
    }

    /** As HomeActivity starts the SDK. */
    private fun initSdk() {
        LorveRia.init(activity, LorveRia.LocationRequestMode.onDemand, LorveRia.CmpMode.notCmp)
        idleUntil { true }
    }

    /** Runs the main thread (and its delayed tasks) until done holds, letting server answers arrive. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        repeat(100) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertTrue(done())
    }

    private fun locationRequests(manager: LocationManager = app.getSystemService(LocationManager::class.java)) =
        shadowOf(manager).getLocationUpdatePendingIntents() + shadowOf(manager).getLocationUpdateListeners()

    @Test
    fun initStoresSettingsAndStartsNoTracking() {
        initSdk()

        assertEquals(LorveRia.LocationRequestMode.onDemand, ProximitySettings.getLocationRequestMode(app))
        assertEquals(LorveRia.CmpMode.notCmp, ProximitySettings.getCmpMode(app))
        assertEquals("meteo-agricole", ProximitySettings.getApiKey(app))
        assertTrue(locationRequests().isEmpty())
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun updatePermissionRecordsGrantThenRefusal() {
        // A location from an earlier run: the SDK reports the device only once it knows one.
        LocationStore.saveLastLocation(app, GeoLocation(app, Location("network").apply { latitude = 48.85; longitude = 2.35 }))
        initSdk()
        idleUntil { AuthState.load(app).status == LocationStatus.DENIED }

        shadowOf(app).grantPermissions(*location)
        assertTrue(LorveRia.updatePermission(activity, location))
        idleUntil { AuthState.load(app).status == LocationStatus.ALWAYS }

        shadowOf(app).denyPermissions(*location)
        assertTrue(LorveRia.updatePermission(activity, location))
        idleUntil { AuthState.load(app).status == LocationStatus.DENIED }
    }

    @Test
    fun requestBackgroundLocPermissionExplainsThenRequests() {
        initSdk()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

        assertTrue(LorveRia.requestBackgroundLocPermission(activity))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(activity).lastRequestedPermission)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(activity).lastRequestedPermission != null }
        assertArrayEquals(arrayOf(ACCESS_BACKGROUND_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        // The accepted explanation is reported, then the location status once, under the id that the server gives.
        idleUntil { sdkServer.paths.any { it.endsWith("/location_requests/1") } }
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(1, sdkServer.paths.count { it.endsWith("/location_requests/1") })
    }

    @Test
    fun aDeclinedDialogIsRetriedAtLaunchNoMoreOftenThanTheServerAllows() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // Shown and declined at an earlier launch; the server allows one retry.
        LocDialogPreferences.run { saveLastDisplayTime(app, 1L); saveNeedRetry(app, true); saveMaxRetry(app, 1) }
        LorveRia.init(activity, LorveRia.LocationRequestMode.serverBased, LorveRia.CmpMode.notCmp)
        idleUntil { true }

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(ProximityManager.getInstance(app).locDialog.handleLaunch(activity))
    }

    @Test
    fun backgroundDialogWaitsForForegroundPermission() {
        initSdk()

        LorveRia.requestBackgroundLocPermission(activity)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun trackingStartsOnceConsentAndLocationAccessAreGiven() {
        val now = Instant.now()
        val consent = TCStringEncoder.newBuilder().version(2).created(now).lastUpdated(now)
            .addPurposesConsent(1).addPurposesConsent(3).addVendorConsent(435).addSpecialFeatureOptIns(1).encode()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IABTCF_TCString", consent).apply()
        initSdk()
        assertTrue(locationRequests().isEmpty())

        shadowOf(app).grantPermissions(*location)
        LorveRia.updatePermission(activity, location)
        idleUntil { locationRequests().isNotEmpty() }
    }

    @Test
    fun callsBeforeInitAreRefused() {
        assertFalse(LorveRia.updatePermission(activity, location))
        assertFalse(LorveRia.requestBackgroundLocPermission(activity))
    }
}

/** Stand-in for the location SDK's server: answers device posts and location requests like it, everything else with {}. */
private class SdkServer : Dispatcher() {
    val paths = CopyOnWriteArrayList<String>()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.also { paths += it }
        return MockResponse().setBody(
            when {
                path.matches(Regex("/api/devices/[^/]+")) -> """{"id":"spt-1","enabled":true,"config":{},"location_request":{}}"""
                path.contains("/location_requests") -> """{"id":"1"}"""
                else -> "{}"
            }
        )
    }
}
