/*
 * Shows hydro data as coloured circles on a Google map and opens a dialog for the point nearest a
 * tap. Data is fetched through HydroDataManager on the first resume, or later when preferences
 * report a refresh is due, and is stored in the view model. Circles are redrawn when the view is
 * created, when the map becomes ready, when a load succeeds and whenever hydroDataUpdated fires.
 * As a result, the drawing appears whichever of map and data arrives last. circleHydroData links
 * each drawn circle to its record and is rebuilt on every redraw.
 */
package fr.dravaza.meteoagricoleapp.view.hydro.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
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
import fr.dravaza.meteoagricoleapp.api.HydroDataManager
import fr.dravaza.meteoagricoleapp.data.realm.HydroData
import fr.dravaza.meteoagricoleapp.util.AdsManager
import fr.dravaza.meteoagricoleapp.util.CorePreferences
import fr.dravaza.meteoagricoleapp.util.enums.Theme
import fr.dravaza.meteoagricoleapp.util.extension.hideWithFade
import fr.dravaza.meteoagricoleapp.util.extension.px
import fr.dravaza.meteoagricoleapp.util.extension.showWithFade
import fr.dravaza.meteoagricoleapp.util.ui.CoreFragment
import fr.dravaza.meteoagricoleapp.viewmodel.HydroDataViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class HydroDataFragment : CoreFragment(), OnMapReadyCallback {

    var map: GoogleMap? = null

    /**
     * Set false at the start of loadData, so later resumes reload only when the stored refresh
     * check asks for it.
     */
    private var needsInitialLoad = true

    private val viewModel: HydroDataViewModel by viewModels()

    var circleHydroData =
        HashMap<Circle, HydroData>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hydro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mapFragment = childFragmentManager.findFragmentById(R.id.hydroMap) as SupportMapFragment
        mapFragment.getMapAsync(this)

        viewModel.hydroDataUpdated.observe(viewLifecycleOwner) { drawCircles() }

        drawCircles()
    }

    private fun drawCircles() {
        if (!canDisplayData())
            return

        // Clearing both first keeps the map and the circle lookup in step and avoids duplicate
        // circles across repeated calls.
        map?.clear()
        circleHydroData.clear()

        viewModel.hydroData.value?.forEach {
            // Each record becomes a 25 km radius circle whose stroke and fill share the record's
            // own colour.
            val circleOptions = CircleOptions()
                .center(LatLng(it.latitude, it.longitude))
                .radius(25000.0) // Métres
                .strokeColor(it.getColor(requireContext()))
                .fillColor(it.getColor(requireContext()))
                .strokeWidth(2f.px)

            map?.addCircle(circleOptions)?.let { circle ->
                circleHydroData[circle] = it
            }
        }
        // Hides the loader even when nothing was drawn, such as with an empty list or no map yet.
        showLoader(false)
    }

    private fun showLoader(isVisible: Boolean) {
        if (isVisible)
            requireView().findViewById<LottieAnimationView>(R.id.hydroDataLoader).showWithFade()
        else
            requireView().findViewById<LottieAnimationView>(R.id.hydroDataLoader).hideWithFade()
    }

    override fun onAdHeightChanged() {
        super.onAdHeightChanged()
        // Keeps the map's bottom controls above the ad area, less 8.px; onMapReady applies the
        // same padding when the map first arrives.
        map?.setPadding(0, 0, 0, AdsManager.bottomPadding - 8.px)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map?.setPadding(0, 0, 0, AdsManager.bottomPadding - 8.px)
        try {
            // The dark style applies only in night mode; a missing style resource is caught and
            // printed, leaving the default style.
            if (Theme.nightModeActivated(requireContext())) {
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
        // The camera centre stays inside south-west (39.220322, -6.882671) to north-east
        // (53.314993, 11.082725). With zoom held between 5.2 and 8, the view opens at (46.7111,
        // 2.5) at the widest allowed zoom.
        googleMap.setLatLngBoundsForCameraTarget(
            LatLngBounds(
                LatLng(39.220322, -6.882671),
                LatLng(53.314993, 11.082725)
            )
        )
        googleMap.setMaxZoomPreference(8.0f);
        googleMap.setMinZoomPreference(5.2f);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(46.7111, 2.5), 5.2f))

        googleMap.setOnMapClickListener { latLng ->
            // Trouver la ville la plus proche
            var nearestDistance = Double.MAX_VALUE
            var foundHydroData: HydroData? = null
            viewModel.hydroData.value?.forEach {
                val amountForDistance = 2.0
                // Plain Euclidean distance in degrees, not ground distance: a tap at (46, 2) picks
                // a point at (46.5, 2), 0.5 away, over one at (45, 3), about 1.414 away.
                val distance = Math.sqrt(
                    Math.pow(
                        (it.latitude - latLng.latitude),
                        2.0
                    ) + Math.pow(
                        (it.longitude - latLng.longitude),
                        2.0
                    )
                );
                // The strict comparison keeps the first of equally close points, and a point is
                // chosen however far the tap is. An empty or null list opens no dialog.
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    foundHydroData = it;
                }
            }
            foundHydroData?.let {
                HydroDialog(it).show(
                    requireContext(),
                    LayoutInflater.from(requireContext()),
                    viewLifecycleOwner
                )
            }
        }

        drawCircles()
    }

    override fun onResume() {
        super.onResume()
        if (needsInitialLoad)
            loadData()
        else if (CorePreferences(requireContext()).needToRefreshHydroData())
            loadData()
    }

    private fun loadData() {
        needsInitialLoad = false
        showLoader(true)
        activity?.let {
            HydroDataManager.getHydroData(it, object : OnTaskListener<List<HydroData>> {
                override fun onTaskSuccess(token: String?, data: List<HydroData>) {
                    // Sets the list directly so drawCircles sees it at once, persists it through
                    // createOrUpdateHydroData, then records the refresh time that onResume checks.
                    viewModel.hydroData.value = ArrayList(data)
                    viewModel.createOrUpdateHydroData(ArrayList(data))
                    CorePreferences(requireContext()).updateLatestHydroDataRefresh()
                    // Draws only if the map is ready; otherwise onMapReady draws the stored list
                    // later.
                    map?.let {
                        drawCircles()
                    }
                }

                override fun onTaskFailed(token: String?, message: String?) {
                    // On failure the previous circles stay and only the loader is hidden; a null
                    // message shows an empty toast.
                    Toast.makeText(requireContext(), message.orEmpty(), Toast.LENGTH_LONG).show()
                    showLoader(false)
                }
            })
        }
    }

    private var dataJob: CompletableJob = Job()

    companion object {
        const val ZERO_VALUE = 0
    }
}
