/*
 * Base activity that finds the device's location once and stores it as the current-location City
 * in CityViewModel, with helpers to prompt for a store review and to import old favorites from a
 * bundled HTML page. The location path runs checkLocationPermission, an optional
 * PermissionLocationActivity explanation, requestLocationPermission and a permission launcher
 * picked by SDK level, then requestLocationUpdates, the callback and locationFound, which geocodes
 * on a worker thread and posts the City back on the UI thread. fusedLocationClient and
 * locationCallback are assigned in onCreate, so the location methods only work after onCreate has
 * run. awaitingSettingsReturn links checkLocationSettings to onResume so permissions are checked
 * again after the user returns from the app settings screen.
 */
package fr.dravaza.meteoagricoleapp.view

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.lorveria.LorveRia

import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.util.CorePreferences
import fr.dravaza.meteoagricoleapp.view.forecast.activity.DataDetailsActivity
import fr.dravaza.meteoagricoleapp.view.permission.PermissionLocationActivity
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import fr.dravaza.meteoagricoleapp.viewmodel.SubscriptionViewModel

import java.util.Locale

import timber.log.Timber

/**
 * Subclasses inherit the launchers and call the protected helpers; onAdsConsentUpdated is a hook
 * that does nothing unless overridden.
 */
open class CoreActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate and handed to every requestLocationUpdates call, so the same instance
     * can later be removed inside its own result handler.
     */
    private lateinit var locationCallback: LocationCallback

    /**
     * Set to true only just before the app details settings screen opens; onResume clears it and
     * runs checkLocationPermission once.
     */
    private var awaitingSettingsReturn = false
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private val cityViewModel by viewModels<CityViewModel>()
    private val subscriptionViewModel by viewModels<SubscriptionViewModel>()

    /**
     * ACCEPTED continues to the system permission request; REFUSED and any other result code end
     * the flow with nothing done.
     */
    private val permissionExplanationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                PermissionLocationActivity.Result.ACCEPTED -> requestLocationPermission()
                PermissionLocationActivity.Result.REFUSED -> Unit
            }
        }

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkLocationPermission()
        }

    /**
     * showLocationPermissionExplanation starts DataDetailsActivity through this launcher; only the
     * DISPLAY_SETTINGS result leads on, to checkLocationSettings.
     */
    private val dataDetailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                DataDetailsActivity.Result.DISPLAY_SETTINGS -> checkLocationSettings()
            }
        }

    private val fineLocationPermissionLauncher = // request single permission
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            when (result) {
                true -> requestLocationUpdates()
                false -> Timber.d("Location permission denied")
            }
        }

    /**
     * Used on API 29: updates start if either fine or background location was granted, so a denied
     * fine but granted background result still asks for a location.
     */
    private val multiplePermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            when {
                result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> requestLocationUpdates()
                result.getOrDefault(Manifest.permission.ACCESS_BACKGROUND_LOCATION, false) -> requestLocationUpdates()
                else -> Timber.d("Location permission denied")
            }
        }

    @TargetApi(30)
    private val fineLocationPermissionLauncherR = // request single permission
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            when (result) {
                true -> requestLocationUpdates()
                false -> Timber.d("Location permission denied")
            }
        }

    /**
     * Used on API 31 and above: both fine and coarse must be granted, so a user who grants only
     * approximate location reaches the denial log.
     */
    @TargetApi(31)
    private val locationPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            when {
                result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) &&
                        result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> requestLocationUpdates()
                else -> Timber.d("Location permission denied")
            }
        }

    protected open fun onAdsConsentUpdated() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationCallback = object : LocationCallback() {

            // Uses the first location in the batch and falls back to lastLocation when the list is
            // empty; if both are missing, nothing is reported.
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.locations.isNotEmpty()) {
                    locationResult.locations.firstOrNull()?.let { locationFound(it) }
                } else {
                    locationResult.lastLocation?.let { locationFound(it) }
                }
                // Removing the callback after the first result makes each request yield one fix;
                // otherwise the 2000 ms updates would keep geocoding and resetting the current
                // location.
                fusedLocationClient.removeLocationUpdates(locationCallback)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is forwarded to LorveRia, including requests made through
        // the launchers.
        LorveRia.updatePermission(this, permissions)
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag before the check keeps later resumes, such as returning from the
        // explanation screen, from triggering another check.
        if (awaitingSettingsReturn) {
            awaitingSettingsReturn = false
            checkLocationPermission()
        }
    }

    //region RATE THE APPLICATION

    protected fun updateAppLaunchCount() {
        // takeIf turns a false result into null, so the elvis returns early; the review flow is
        // requested only when updateLaunchCount returns true.
        val launchCount = CorePreferences(this).updateLaunchCount().takeIf { it } ?: return
        val manager: ReviewManager = ReviewManagerFactory.create(this)
        val flow: Task<ReviewInfo> = manager.requestReviewFlow()
        // The review is launched only if requesting the ReviewInfo succeeded; a failed request is
        // dropped without retry or log.
        flow.addOnCompleteListener { task ->
            if (task.isSuccessful) manager.launchReviewFlow(this, task.result)
        }
    }

    //endregion

    //region IMPORT OLD FAVORITES

    protected fun importOldFavorites() {
        // The preference makes the import run at most once per install, as long as
        // setOldFavoritesImported persists the flag.
        if (!CorePreferences(this).shouldImportOldFavorites()) return

        Timber.d("🗃 Import old favorites")

        // The WebView is never added to a layout; it only runs the asset page's JavaScript, whose
        // console output carries the favorites.
        val mWebView = WebView(this)
        mWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        mWebView.webChromeClient = object : WebChromeClient() {

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                val consoleResult = consoleMessage?.message() ?: ""
                // A message of "undefined" is skipped; any other text is parsed as "name (id)".
                // For example "Name (42)" splits on " (" into "Name" and "42)", giving id 42, and
                // text without " (" gets id "-".
                when (consoleResult) {
                    "undefined" -> Unit
                    else -> {
                        val components = consoleResult.split(" (")
                        val cityName = components.firstOrNull() ?: ""
                        val cityId = components.getOrNull(1)?.replace(")", "") ?: "-"
                        // An empty name, as from a null message, creates no city.
                        if (cityName.isNotEmpty()) {
                            Timber.d("🗃 Add old favorite: $cityName")
                            val city = City(name = cityName, id = cityId, admin = "")
                            city.isFavorite = true
                            cityViewModel.createOrUpdateCity(city)
                        }
                    }
                }
                // Returning the superclass result leaves default console handling unchanged.
                return super.onConsoleMessage(consoleMessage)
            }
        }
        mWebView.loadUrl("file:///android_asset/favorites.html")

        // loadUrl returns before the page runs, so the flag is set before any favorite is saved,
        // and the import is not retried if the page yields nothing.
        CorePreferences(this).setOldFavoritesImported()
    }

    //endregion

    //region LOCATION

    protected fun checkLocationPermission() {
        // The explanation screen appears only when the preference allows it and a needed
        // permission is missing; otherwise requestLocationPermission runs directly and starts
        // updates itself if already granted.
        val shouldShowPermissionExplanation = CorePreferences(this).shouldDisplayLocationPermissionExplanation()
        val shouldRequestPermission =
            when {
                // Up to API 30 only fine location is required; from API 31 fine and coarse are
                // both checked, matching the launcher used there.
                Build.VERSION.SDK_INT <= 30 -> !isPermissionGranted(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                else -> {
                    !isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || !isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                }
            }

        if (shouldShowPermissionExplanation && shouldRequestPermission) {
            permissionExplanationLauncher.launch(PermissionLocationActivity.show(this))
        } else {
            requestLocationPermission()
        }
    }

    protected fun checkLocationSettings() {
        val locationEnabled: Boolean =
            when {
                // API 28 and later ask LocationManager directly; older versions read
                // LOCATION_MODE, where 0 means location is off.
                Build.VERSION.SDK_INT >= 28 -> (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
                else -> Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE, 0) != 0
            }
        when (locationEnabled) {
            // This branch does not set awaitingSettingsReturn, so coming back from the location
            // settings does not check permission again on its own.
            false -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            else -> {
                awaitingSettingsReturn = true
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:fr.dravaza.meteoagricoleapp")
                    )
                )
            }
        }
    }

    /**
     * Splits by SDK into below 29, 29, 30 and 31 and above; each band starts updates when already
     * granted, shows its own explanation when the system suggests a rationale, and otherwise
     * launches the matching permission request.
     */
    protected fun requestLocationPermission() {
        when {
            // Request single permission
            Build.VERSION.SDK_INT < 29 -> {
                when {
                    isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) -> requestLocationUpdates()
                    // Every SDK level that reaches this branch is already 23 or higher, so the M
                    // check always holds here.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                        showLocationPermissionExplanation()
                    }
                    else -> fineLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            // Request foreground and background location permission
            Build.VERSION.SDK_INT == 29 -> {
                when {
                    isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) -> requestLocationUpdates()
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                        showLocationPermissionExplanation()
                    }
                    else -> {
                        multiplePermissionsLauncher.launch(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            )
                        )
                    }
                }
            }
            // Request single permission
            Build.VERSION.SDK_INT == 30 -> {
                when {
                    isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) ->
                        requestLocationUpdates()
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ->
                        showLocationPermissionExplanation()
                    else -> fineLocationPermissionLauncherR.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            // Request fine and approximate location permission
            else -> {
                when {
                    isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            && isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                        requestLocationUpdates()
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ->
                        showLocationPermissionExplanation()
                    else -> locationPermissionsLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Asks for high-accuracy fixes every 2000 ms, at most every 500 ms; the callback keeps
        // only the first result before unregistering.
        val locationRequest = LocationRequest.create()?.apply {
            interval = 2000
            fastestInterval = 500
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        // Delivering on the main looper runs the callback on the UI thread, which is why
        // locationFound moves the geocoding to a separate thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    @Suppress("DEPRECATION")
    private fun locationFound(location: Location) {
        // Geocoder lookups can block, so they run on a new thread and only the finished City is
        // posted back through runOnUiThread.
        Thread {
        try {
            val gcd = Geocoder(this, Locale.getDefault())
            val addressList = gcd.getFromLocation(location.latitude, location.longitude, 1)
            // A lookup that returns no address leaves the current location unchanged.
            addressList.firstOrNull()?.let { address ->
                Timber.d("📍 ${address.locality} - ${address.postalCode}")
                // A missing or empty postal code becomes "-", which is stored as the City's admin
                // value.
                val postalCode = (address.postalCode ?: "").let { if (it.isEmpty()) "-" else it }
                // A missing or empty locality becomes the common_current_location string;
                // otherwise the geocoded locality is used as the name.
                val locality = (address.locality ?: "").let { if (it.isEmpty()) getString(R.string.common_current_location) else address.locality }
                val currentLocation =
                    City(
                        name = locality,
                        latitude = location.latitude,
                        longitude = location.longitude,
                        admin = postalCode,
                        currentLocation = true
                    )
                runOnUiThread { cityViewModel.setCurrentLocation(currentLocation) }
            }
        } catch (e: Exception) {
            // Any geocoding error, such as no geocoder backend or a network failure, is printed
            // and the current location is not set.
            e.printStackTrace()
        }
        }.start()
    }

    private fun showLocationPermissionExplanation() {
        // The explanation is shown with DataDetailsActivity, whose DISPLAY_SETTINGS result feeds
        // dataDetailsLauncher and then checkLocationSettings.
        val data = WeatherData(
            dataIcon = R.drawable.ic_weather_sun_clear,
            dataDescription = getString(R.string.permission_location_explanation)
        )
        dataDetailsLauncher.launch(DataDetailsActivity.getIntent(this, data))
    }

    private fun isPermissionGranted(context: Context, permission: String): Boolean {
        // ContextCompat performs the check the same way on every API level, returning
        // PERMISSION_GRANTED or PERMISSION_DENIED.
        val result = ContextCompat.checkSelfPermission(context, permission)
        return result == PackageManager.PERMISSION_GRANTED
    }

    //endregion

    companion object {
        const val UNSET_VALUE = 0
    }
}
