/*
 * Shows a bottom sheet listing up to five rain forecast rows for the city selected in the view
 * model. When the view is created, it connects a RecyclerView to an adapter over a shared items
 * list, shows a loading state, then requests the forecast by coordinates or, if either coordinate
 * is zero, by commune name and zip code. The fetcher is given a local callback that ignores
 * results once the fragment is no longer attached and sets success or error on the loading view.
 * On success, the callback rebuilds the items on the main thread after a short delay and fades the
 * list in.
 */
package app.forecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.RainProbabilityFetcher
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowRainForecast
import app.ui.ext.fadeInView
import app.ui.ext.setPeekHeightFraction
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import app.viewmodel.CityViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.RainForecast
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingState
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import stickyheader.RowAdapter

class WeatherForecastRainFragment : BottomSheetDialogFragment() {
    private val viewModel: CityViewModel by viewModels()
    private var adapter: RowAdapter? = null
    /**
     * The adapter is built over this same list, so buildData refills it in place and then notifies
     * the adapter rather than assigning a new list.
     */
    private val items = ArrayList<Row>()

    private companion object {
        // Index of the row that is flagged as first when rows are built.
        private const val DEFAULT_INDEX = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_weather_forecast_rain, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clear system UI visibility flags
        dialog?.window?.decorView?.systemUiVisibility = 0

        // Set peek height
        setPeekHeightFraction()

        (requireDialog() as? BottomSheetDialog)?.setDismissWithAnimation(true)

        // Setup adapter
        adapter = RowAdapter(items)

        // Setup recycler view and adapter
        val rv = requireView().findViewById<RecyclerView>(R.id.weatherForecastRainRecyclerView)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.setHasFixedSize(true)
        rv.adapter = adapter

        // Close button
        val close = requireView().findViewById<AppCompatImageView>(R.id.weatherForecastRainClose)
        close.setOnClickListener { dismiss() }

        // Show loading
        requireView().findViewById<LoadingView?>(R.id.weatherForecastRainLoading)
            ?.setLoadingState(LoadingState.LOADING, null)

        // With no selected city nothing is requested, and the loading view stays in the loading
        // state.
        val city = viewModel.selectedCity
        city?.let {

            // Check for activity
            activity?.let {

                // Build data
                val buildData: suspend (RainForecast) -> Unit = { result ->
                    delay(300)
                    items.clear()
                    result.rainForecastData.take(5).forEachIndexed { i, data ->
                        val isFirst = (i == DEFAULT_INDEX)
                        // isLast is checked against the number of rows taken, at most five, so
                        // with 8 entries index 4 is marked last.
                        val isLast = (i == minOf(result.rainForecastData.size, 5) - 1)
                        // Each row records whether it is first and last among the rows shown; with
                        // a single forecast entry, index 0 gets both flags set to true.
                        items.add(RowRainForecast(data, isFirst, isLast))
                    }
                    adapter?.notifyDataSetChanged()

                    this.view?.findViewById<RecyclerView?>(R.id.weatherForecastRainRecyclerView)
                        ?.fadeInView(duration = 150)
                }

                // Callback
                fun callback(success: Boolean, result: RainForecast?, error: APIError) {
                    // The request runs outside the fragment lifecycle, so the callback can arrive
                    // after the sheet is dismissed; this guard returns before requireContext could
                    // throw.
                    if (!isAdded || isDetached || context == null) return

                    // A reported success with a null result falls through to the error branch,
                    // which shows the message of the given error.
                    if (success && result != null) {
                        this.view?.findViewById<LoadingView?>(R.id.weatherForecastRainLoading)
                            ?.setLoadingState(LoadingState.SUCCESS, null)
                        // buildData suspends on its delay, so it needs a coroutine, and it runs on
                        // Main because it changes the adapter and views.
                        GlobalScope.launch(Dispatchers.Main) {
                            buildData(result)
                        }
                    } else {
                        this.view?.findViewById<LoadingView?>(R.id.weatherForecastRainLoading)
                            ?.setLoadingState(
                                LoadingState.ERROR,
                                error.getMessage(requireContext())
                            )
                    }
                }

                // Get forecast
                ErrorLogger.log("⚠️ Get Rain Forecasts for ${city.name}")

                requireContext().let { context ->
                    val params = HashMap<String, String>()
                    // Either coordinate being exactly zero switches to name lookup; for example,
                    // latitude 45.7 with longitude 0.0 sends commune and cp instead.
                    if (city.latitude != 0.0 && city.longitude != 0.0) {
                        params["latitude"] = "${city.latitude}"
                        params["longitude"] = "${city.longitude}"
                    } else {
                        params["commune"] = city.name
                        params["cp"] = city.zipCode
                    }
                    // GlobalScope is not tied to the fragment, so leaving the screen does not
                    // cancel this request.
                    GlobalScope.launch {
                        RainProbabilityFetcher(context, params, ::callback)
                    }
                }
            }
        }
    }
}
