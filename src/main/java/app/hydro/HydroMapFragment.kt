/*
 * Shows hydrological records as colored circles on a Google map held to a fixed area, with a
 * loading animation while data is fetched. onViewCreated requests the map asynchronously and
 * observes the view model's refresh date; onResume starts a fetch on first display or when the
 * stored last-refresh time is over five minutes old. A successful fetch saves a refresh timestamp
 * in preferences, writes the records into the view model's Realm and sets the refresh date, which
 * the observer turns into a redraw. The map reference stays null until onMapReady, so map calls
 * made earlier do nothing.
 */
package app.hydro

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.api.HydroDataFetcher
import app.base.BaseFragment
import callbacks.DispatchingListener
import fr.dravaza.meteoagricoleapp.util.log
import app.premium.PreferencesStore
import app.ui.Dimens
import app.ui.ext.animateAlpha
import app.ui.ext.dpToPixels
import app.ui.ext.dpToPixelsFloat
import app.ui.ext.fadeInView
import app.viewmodel.HydroDataViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.HydroData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.time.Duration.Companion.minutes

class HydroMapFragment : BaseFragment(), OnMapReadyCallback {
    private val viewModel: HydroDataViewModel by viewModels()
    private val scope = Job()
    private var map: GoogleMap? = null
    private var needsInitialLoad = true
    /**
     * Pairs each circle drawn on the map with the record it shows; emptied and refilled on every
     * redraw.
     */
    private var circleHydroData = HashMap<Circle, HydroData>()

    companion object {
        const val defaultValue = 0
    }

    private fun loadHydroData(animated: Boolean = false, ignoreRefreshDuration: Boolean = false) {
        // Cleared before the guard, so a load that returns early still counts as the initial one.
        needsInitialLoad = false
        val hydroData = viewModel.hydroDataList.value?.value
        // Continues only when the current list is non-null and empty, or when
        // ignoreRefreshDuration is set; for example a list of three records with the flag false
        // returns here.
        if (!((hydroData != null && hydroData.size == defaultValue) || ignoreRefreshDuration)) return
        setLoading(true)
        val activity = this.activity
        if (activity != null) {
            "\u26a0\ufe0f Get Hydro Data".log()
            GlobalScope.launch {
                HydroDataFetcher(activity) { success, newHydroData, _ ->
                    if (!isUiAvailable()) return@HydroDataFetcher
                    if (success && newHydroData != null) {
                        val context = context
                        if (context != null) {
                            PreferencesStore(context).prefs.edit()
                                .putLong(
                                    "shared_preferences_latest_hydro_data_refresh",
                                    Date().time
                                )
                                .apply()
                        }
                        // The write runs only while the Realm is open, inside one begin/commit
                        // transaction.
                        if (!viewModel.realm.isClosed) {
                            viewModel.realm.beginTransaction()
                            viewModel.realm.copyToRealmOrUpdate(newHydroData)
                            viewModel.realm.commitTransaction()
                        }
                        viewModel.refreshDate.value?.value = Date()
                    } else {
                        // On failure the loader is hidden here; on success drawCircles hides it
                        // after redrawing.
                        setLoading(false)
                    }
                }
            }
        }
    }

    override fun updateMapPadding() {
        val padding = Dimens.mapPadding.dpToPixels()
        map?.setPadding(
            defaultValue,
            defaultValue,
            defaultValue,
            8.dpToPixels() + padding - 8.dpToPixels()
        )
    }

    /**
     * Rebuilds every circle from the view model's list, each 25 km in radius with stroke and fill
     * from the record's color, then hides the loader even when the map is still null.
     */
    fun drawCircles() {
        if (!isUiAvailable()) return
        map?.clear()
        circleHydroData.clear()
        viewModel.hydroDataList.value?.value?.forEach { hydroData ->
            val circleOptions = CircleOptions()
                .center(LatLng(hydroData.latitude, hydroData.longitude))
                .radius(25000.0)
                .strokeColor(hydroData.getColor(requireContext()))
                .fillColor(hydroData.getColor(requireContext()))
                .strokeWidth(2f.dpToPixelsFloat())
            val circle = map?.addCircle(circleOptions)
            if (circle != null) {
                circleHydroData[circle] = hydroData
            }
        }
        setLoading(false)
    }

    fun setLoading(value: Boolean) {
        if (value) {
            // requireView throws if the fragment has no view, so callers must run while the view
            // exists.
            requireView().findViewById<LottieAnimationView>(R.id.hydroDataLoader).fadeInView()
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.hydroDataLoader).animateAlpha()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_hydro, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        val padding = Dimens.mapPadding.dpToPixels()
        map?.setPadding(
            defaultValue,
            defaultValue,
            defaultValue,
            8.dpToPixels() + padding - 8.dpToPixels()
        )
        try {
            // Only the night bit of uiMode is compared; a missing dark style resource is printed
            // and the default style kept.
            val nightMode = requireContext().resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.map_style_dark
                    )
                )
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        // Restricts the camera target to these bounds, limits zoom to 5.2–8 and starts at the
        // minimum zoom.
        map?.setLatLngBoundsForCameraTarget(
            LatLngBounds(
                LatLng(39.220322, -6.882671),
                LatLng(53.314993, 11.082725),
            )
        )
        map?.setMaxZoomPreference(8F)
        map?.setMinZoomPreference(5.2F)
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(46.7111, 2.5), 5.2F))
        googleMap.setOnMapClickListener(DispatchingListener(this, 20))
        drawCircles()
    }

    override fun onResume() {
        super.onResume()
        if (needsInitialLoad) {
            loadHydroData(ignoreRefreshDuration = true)
        } else {
            // A missing timestamp reads as 0, so the elapsed time is huge and a refresh always
            // runs.
            val latestRefresh = PreferencesStore(requireContext()).prefs
                .getLong("shared_preferences_latest_hydro_data_refresh", 0L)
            // Five minutes is 300000 ms; a refresh stored 200000 ms ago skips the load, one stored
            // 400000 ms ago triggers it.
            if (Date().time - latestRefresh > 5.minutes.inWholeMilliseconds) {
                loadHydroData(ignoreRefreshDuration = true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.hydroMap) as SupportMapFragment
        mapFragment.getMapAsync(this)
        viewModel.refreshDate.value?.observe(viewLifecycleOwner, Observer<Date> {
            drawCircles()
        })
        // Runs before the map is ready, so it draws nothing yet but hides the loader; onMapReady
        // redraws once the map exists.
        drawCircles()
    }
}
