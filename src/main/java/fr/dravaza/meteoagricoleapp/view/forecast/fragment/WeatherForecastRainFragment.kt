/*
 * Bottom sheet that lists the rain probability for the selected city. onViewCreated sets up the
 * dialog and a RecyclerView with a RowAdapter over rows, shows the loading state, and asks
 * RainForecastsManager for the data with a RainProbabilityCallback that holds this fragment.
 * buildData is the follow-up step: it marks the load as successful and runs RainRowsBuilder on the
 * main dispatcher to produce the rows.
 */
package fr.dravaza.meteoagricoleapp.view.forecast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.RainProbabilityCallback
import callbacks.RainRowsBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.api.RainForecastsManager
import fr.dravaza.meteoagricoleapp.data.realm.RainForecast
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.util.enums.LoadingState
import fr.dravaza.meteoagricoleapp.util.extension.adjustPeekHeight
import stickyheader.RowAdapter
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class WeatherForecastRainFragment : BottomSheetDialogFragment() {

    private val cityViewModel: CityViewModel by viewModels()

    companion object {
        const val TAG = "rain_fragment"
    }

    var adapter: RowAdapter? = null
    /**
     * This list object is the one handed to RowAdapter in onViewCreated.
     */
    var rows: ArrayList<Row> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_weather_forecast_rain, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //  Keep statusBar shown when BottomSheetDialog open
        dialog?.window?.decorView?.systemUiVisibility = 0

        adjustPeekHeight()

        //  Animate the bottomSheet when it is dismissed
        (requireDialog() as? BottomSheetDialog)?.apply {
            setDismissWithAnimation(true)
        }

        adapter = RowAdapter(rows)

        //  Initialize recyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.weatherForecastRainRecyclerView)
        recyclerView.layoutManager = layoutManager
        // Tells the RecyclerView that adapter changes do not change its own size, which saves
        // layout passes.
        recyclerView.setHasFixedSize(true)

        recyclerView.adapter = adapter

        //  Initialize close
        requireView().findViewById<AppCompatImageView>(R.id.weatherForecastRainClose)
            .setOnClickListener { dismiss() }

        //  Set loading state
        val loadingView = requireView().findViewById<LoadingView>(R.id.weatherForecastRainLoading)
        // Stays in LOADING unless buildData later sets SUCCESS.
        loadingView?.setLoadingState(LoadingState.LOADING)

        //  Call the api to get rain probability
        (cityViewModel.getSelectedCity())?.let { city ->
            activity?.let {
                // Sent only when both a city and an activity exist; if either is missing, the
                // sheet keeps showing the loading state.
                RainForecastsManager.getRainProbability(requireContext(), city, RainProbabilityCallback(this))
            }
        }
    }

    //  Show the loaded state and build the rows of the rain forecast on the main thread
    fun buildData(rainForecast: RainForecast) {
        // Must run while the view exists, since requireView throws otherwise.
        val loadingView = requireView().findViewById<LoadingView>(R.id.weatherForecastRainLoading)
        loadingView?.setLoadingState(LoadingState.SUCCESS)

        // The coroutine is launched in GlobalScope on the main dispatcher, so the builder runs on
        // the UI thread and is not cancelled with this fragment.
        GlobalScope.launch(Dispatchers.Main, block = RainRowsBuilder(this, rainForecast))
    }
}
