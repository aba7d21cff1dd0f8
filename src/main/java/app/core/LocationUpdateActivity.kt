/*
 * Asks for location and Bluetooth permissions through an explanation screen and the system
 * dialogs, choosing a launcher by Android version. It then takes a single location fix and turns
 * it into the current City. requestPermissionsIfNeeded is the entry point: while permissions are
 * missing and the stored preference allows it, it opens the explanation screen; otherwise it hands
 * over to requestLocationPermissions, which shows a rationale, asks the system, or starts updates.
 * Most result launchers lead back into one of these two methods or into startLocationUpdates, so
 * the flow repeats until permissions are settled. permissionCheckPending carries a deferred check
 * across a pause and is consumed in onResume.
 */
package app.core

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.flags.FeatureFlags
import fr.dravaza.meteoagricoleapp.util.logE
import fr.dravaza.meteoagricoleapp.util.logException
import app.premium.PreferencesStore
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import app.viewmodel.ProStatusViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.lorveria.LorveRia
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.view.forecast.activity.DataDetailsActivity
import fr.dravaza.meteoagricoleapp.view.permission.PermissionLocationActivity
import io.fenrario.sdk.android.Fenrario
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Activity de base gérant les permissions de localisation et la position courante
 */
open class LocationUpdateActivity : AppCompatActivity() {

    private companion object {
        private const val defaultFlags = 0
    }

    /**
     * cityViewModel below delegates to this same Lazy, so both names resolve to one CityViewModel
     * scoped to this activity.
     */
    val viewModel = viewModels<CityViewModel>()
    private val cityViewModel by viewModel
    private val proStatusViewModel: ProStatusViewModel by viewModels()
    /**
     * Set when a permission check has to wait until the activity is resumed; onResume clears it
     * and runs requestPermissionsIfNeeded.
     */
    private var permissionCheckPending: Boolean = false

    /**
     * Both this and locationCallback are assigned in onCreate, so startLocationUpdates relies on
     * onCreate having run first.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private lateinit var locationCallback : LocationCallback

    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started.
     */
    private val permissionLocationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // The explanation screen answers RESULT_OK, its extra telling an acceptance (then the
            // system dialog) from a refusal. Any other code but RESULT_FIRST_USER does nothing.
            RESULT_OK -> if (result.data?.getBooleanExtra("permissionLocationResult", false) == true) requestLocationPermissions()
            RESULT_FIRST_USER -> {
                // Retry after a delay
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs the check now when resumed, else leaves it to onResume.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        requestPermissionsIfNeeded()
                    } else {
                        // Consumed once by onResume, which clears the flag before running the
                        // check.
                        permissionCheckPending = true
                    }
                }, 500)
            }
        }
    }

    private val permissionSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        requestPermissionsIfNeeded()
    }

    /**
     * Coming back from the rationale screen reruns requestPermissionsIfNeeded whatever the result
     * code, so the explanation screen or the system dialog follows.
     */
    private val dataDetailsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        requestPermissionsIfNeeded()
    }

    /**
     * Used below Q; one granted entry among those asked, Bluetooth ones included, is enough to
     * start updates.
     */
    private val legacyPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.any { it.value }) {
            startLocationUpdates()
        }
    }

    /**
     * Used on Q only, with the same rule as the legacy launcher and no background request
     * afterwards.
     */
    private val permissionLauncherQ = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.any { it.value }) {
            startLocationUpdates()
        }
    }

    /**
     * Result of the explanation screen shown after foreground access; background access is
     * requested only if the user accepted there and the device runs R or later.
     */
    private val backgroundPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data?.getBooleanExtra("permissionLocationResult", false) == true &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            LorveRia.requestBackgroundLocPermission(this)
        }
    }

    /**
     * Used on R exactly.
     */
    @TargetApi(Build.VERSION_CODES.R)
    private val permissionLauncherR = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.any { it.value }) {
            startLocationUpdates()
            // From R on, background location is asked apart, after its own explanation.
            backgroundPermissionLauncher.launch(Intent(this, PermissionLocationActivity::class.java))
        }
    }

    /**
     * Used for every version above R.
     */
    @TargetApi(Build.VERSION_CODES.S)
    private val permissionLauncherS = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.any { it.value }) {
            // A size below 2 means at least one of fine or coarse is granted: approximate only
            // leaves fine missing, size 1, and updates start; if only Bluetooth was granted, size
            // is 2 and updates are skipped.
            if (listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .filterMissingPermissions().size < 2) {
                startLocationUpdates()
            }
            // From R on, background location is asked apart, after its own explanation.
            backgroundPermissionLauncher.launch(Intent(this, PermissionLocationActivity::class.java))
        }
    }

    /**
     * Bluetooth permissions come first, so the first missing entry that the rationale check in
     * requestLocationPermissions looks at may be a Bluetooth one rather than a location one.
     * Coarse location is added only above R.
     */
    @SuppressLint("InlinedApi")
    private fun getLocationPermissions(): MutableList<String> =
        mutableListOf<String>().apply {
            addAll(getBluetoothPermissions())
            add(Manifest.permission.ACCESS_FINE_LOCATION)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }


    /**
     * Runtime Bluetooth permissions from S on, the legacy pair below; startLocationUpdates checks
     * this same list before starting the SDKs.
     */
    @SuppressLint("InlinedApi")
    private fun getBluetoothPermissions() = mutableListOf<String>().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            add(Manifest.permission.BLUETOOTH_SCAN)
            add(Manifest.permission.BLUETOOTH_ADVERTISE)
            add(Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            add(Manifest.permission.BLUETOOTH)
            add(Manifest.permission.BLUETOOTH_ADMIN)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Built once per activity instance and passed to both requestLocationUpdates and
        // removeLocationUpdates, so the same object must be used for both calls.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val locations = locationResult.locations
                // Takes the first location of the batch and falls back to lastLocation when the
                // batch is empty; if both give null nothing is saved, but updates are still
                // removed.
                val loc = if (locations.isNotEmpty()) {
                    locations.firstOrNull()
                }else{
                    locationResult.lastLocation
                }
                if (loc != null) {
                    saveCityFromLocation(loc)
                }
                // A single position is enough
                fusedLocationClient.removeLocationUpdates(locationCallback)
            }
        }
    }

    /**
     * Reverse-geocodes one address on the IO dispatcher and publishes it as the current City; any
     * geocoder failure is caught and only printed, leaving the current location unchanged.
     */
    fun saveCityFromLocation(location:Location){
        CoroutineScope(Dispatchers.IO).launch {
        try {
            val geocoder = Geocoder(this@LocationUpdateActivity, Locale.getDefault())

            @Suppress("DEPRECATION")
            geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.let { address ->

                logE("📍 ${address.locality} - ${address.postalCode}")
                // A missing postal code becomes "-" and a missing locality becomes the localized
                // current-location label, so a fix with no locality still yields a City.
                val code = if (address.postalCode.isNullOrEmpty()) "-" else address.postalCode
                val name =
                    if (address.locality.isNullOrEmpty()) getString(R.string.common_current_location) else address.locality
                val city = City(name, location.latitude, location.longitude, code, true)
                // The view model update is switched back to the main dispatcher as a child of the
                // IO coroutine.
                launch(Dispatchers.Main) { cityViewModel.setCurrentLocation(city) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        }
    }

    /**
     * Reuses the details screen as a rationale: only the icon and the description are set, and the
     * other extras carry whatever WeatherData holds by default.
     */
    fun showPermissionExplanation() {
        val message = getString(R.string.permission_location_explanation)
        val weatherData = WeatherData(
            dataIcon = R.drawable.ic_weather_sun_clear,
            dataDescription = message
        )
        val intent = Intent(this, DataDetailsActivity::class.java)
            .putExtra("INTENT_ICON_RES", weatherData.dataIcon)
            .putExtra("INTENT_DESCRIPTION_RES", weatherData.dataDescription)
            .putExtra("INTENT_VALUE_RES", weatherData.dataValue)
            .putExtra("INTENT_IMAGE_COLOR_RES", weatherData.imageColor)
            .putExtra("INTENT_VALUE_COLOR_RES", weatherData.valueColor)
            .putExtra("INTENT_DESCRIPTION_COLOR_RES", weatherData.descriptionColor)
        // Launched through dataDetailsLauncher so that closing the screen restarts
        // requestPermissionsIfNeeded.
        dataDetailsLauncher.launch(intent)
    }


    /**
     * Each branch filters the combined list down to what is missing. If nothing is missing,
     * updates start at once. Otherwise the rationale screen is shown when the system asks for one
     * for the first missing entry; if not, that version's launcher requests all missing entries
     * together. The branches differ only in the launcher chosen, which decides whether background
     * access is asked afterwards.
     */
    fun requestLocationPermissions() {
        val sdkVersion = Build.VERSION.SDK_INT

        if (sdkVersion < Build.VERSION_CODES.Q) {
            val locationPermissions = getLocationPermissions().filterMissingPermissions()
            if (locationPermissions.isNotEmpty()) {
                // shouldShowRequestPermissionRationale exists only from M, hence the version check
                // before calling it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(
                        locationPermissions.first()
                    )
                ) {
                    showPermissionExplanation()
                } else {
                    legacyPermissionLauncher.launch(locationPermissions.toTypedArray())
                }
            } else {
                startLocationUpdates()
            }
            return
        }

        when (sdkVersion) {
            Build.VERSION_CODES.Q -> {
                val locationPermissions = getLocationPermissions().filterMissingPermissions()
                if (locationPermissions.isEmpty()) {
                    startLocationUpdates()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(
                            locationPermissions.first()
                        )
                    ) {
                        showPermissionExplanation()
                    } else {
                        permissionLauncherQ.launch(locationPermissions.toTypedArray())
                    }
                }
            }

            Build.VERSION_CODES.R -> {
                val locationPermissions = getLocationPermissions().filterMissingPermissions()
                if (locationPermissions.isNotEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(
                            locationPermissions.first()
                        )
                    ) {
                        showPermissionExplanation()
                    } else {
                        permissionLauncherR.launch(locationPermissions.toTypedArray())
                    }
                } else {
                    startLocationUpdates()
                }
            }

            else -> {
                val locationPermissions = getLocationPermissions().filterMissingPermissions()
                if (locationPermissions.isNotEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(
                            locationPermissions.first()
                        )
                    ) {
                        showPermissionExplanation()
                    } else {
                        permissionLauncherS.launch(locationPermissions.toTypedArray())
                    }
                } else {
                    startLocationUpdates()
                }
            }
        }
    }

    /**
     * The preference defaults to true and lets the explanation screen be skipped; when it is
     * false, or nothing is missing, control goes straight to requestLocationPermissions.
     */
    fun requestPermissionsIfNeeded() {
        val requestShowLocationPermission =
            PreferencesStore(this).prefs.getBoolean(
                "shared_preferences_display_location_permission",
                true
            )
        val shouldShowPermissionDialog = getLocationPermissions().filterMissingPermissions()
            .isNotEmpty() && requestShowLocationPermission
        if (shouldShowPermissionDialog) {
            permissionLocationLauncher.launch(
                Intent(
                    this,
                    PermissionLocationActivity::class.java
                )
            )
        } else {
            requestLocationPermissions()
        }
    }

    /** Location off: opens the system location switch; on: opens the app details so the permission can be granted. */
    fun checkLocationSettings() {
        val locationEnabled: Boolean =
            when {
                // P and later ask LocationManager directly; older versions read LOCATION_MODE,
                // where 0 means location is off.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
                else -> Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE, 0) != 0
            }
        when (locationEnabled) {
            false -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            else -> {
                // onResume checks the permission again when the user comes back.
                permissionCheckPending = true
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:fr.dravaza.meteoagricoleapp")))
            }
        }
    }

    /**
     * Filtre les permissions manquantes
     * @receiver Liste des permissions à vérifier
     * @return Liste des permissions manquantes
     */
    @SuppressLint("MissingPermission")
    private fun List<String>.filterMissingPermissions(): List<String> = filter {
        // Keeps the entries that are not granted; an empty input gives an empty list, which
        // callers read as all granted.
        ContextCompat.checkSelfPermission(this@LocationUpdateActivity, it) != PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // The SDK startup below runs only when every Bluetooth permission is granted; location
        // updates are requested either way.
        val bluetoothPermission = getBluetoothPermissions().filterMissingPermissions().isEmpty()
        if(bluetoothPermission){
            try {
                if(!FeatureFlags.sdksDisabled){
                    try {
                        CoroutineScope(Dispatchers.Main).launch {
                            // Events are collected and dropped, only to keep the stream active.
                            Fenrario.Fenrario().getEvents().collect { }
                        }
                    } catch (e: Exception) {
                        Firebase.crashlytics.recordException(e)
                    }
                    try {
                        // Fenrario
                        if(FeatureFlags.fenrarioEnabled)
                            Fenrario.Fenrario().start("ss58:<FENRARIO_PUBLIC_KEY>")
                    } catch (e: Throwable) {
                        // UnsatisfiedLinkError is rethrown to the outer catch, which both logs and
                        // records it; any other throwable is only recorded.
                        if (e is UnsatisfiedLinkError) throw e
                        Firebase.crashlytics.recordException(e)
                    }
                }
            } catch (e: UnsatisfiedLinkError) {
                e.logException()
                Firebase.crashlytics.recordException(e)
            }
        }

        // Because the callback removes itself after its first result, these intervals in practice
        // bound how soon that single fix arrives.
        val locationRequest = LocationRequest.create().apply {
            interval = 2000  // 2 secondes
            fastestInterval = 500  // 0.5 secondes
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // The callback runs on the main looper; saveCityFromLocation moves the Geocoder call to
        // a background thread.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result reaching this method is also passed to LorveRia.updatePermission
        // with the names asked, whatever the request code.
        LorveRia.updatePermission(this, permissions)
    }

    override fun onResume() {
        super.onResume()
        // Runs the check deferred by the delayed retry or by checkLocationSettings; the flag is
        // cleared first, so a check that leaves the activity again can set it anew.
        if (permissionCheckPending) {
            permissionCheckPending = false
            requestPermissionsIfNeeded()
        }
    }
}
