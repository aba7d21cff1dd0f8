/*
 * Shows one forecast day in detail inside a bottom sheet, as a header row followed by three-column
 * rows for humidity, dew point, sunshine and cloudiness, temperature and pressure, growth
 * degree-days and, when the parent forecast is known, a hydro summary. If the model fields are
 * empty when the view is created, onViewCreated rebuilds them from the selected city in
 * CityViewModel by matching the stored time. It then sets up the dialog, the RecyclerView, the
 * close button and the title, refills the shared rows list and notifies the adapter.
 */
package fr.dravaza.meteoagricoleapp.view.forecast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecastData
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowDailyForecast
import fr.dravaza.meteoagricoleapp.data.ui.RowDailyForecastDetails
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import fr.dravaza.meteoagricoleapp.util.extension.adjustPeekHeight
import fr.dravaza.meteoagricoleapp.util.extension.getReadableDate
import fr.dravaza.meteoagricoleapp.util.extension.displayPercent
import fr.dravaza.meteoagricoleapp.util.extension.displayQuantity
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import stickyheader.RowAdapter
import java.util.Locale

/**
 * As a BottomSheetDialogFragment its dialog is a BottomSheetDialog, which is what lets the cast in
 * onViewCreated reach setDismissWithAnimation; the as? cast skips that call if the dialog is ever
 * of another type.
 */
class WeatherForecastDailyDetailsFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "forecast_daily_details_fragment"
        /**
         * Key for the day's time as a Long, the only piece of this fragment's input that is kept
         * across recreation.
         */
        private const val ARG_DATE = "date"

        /**
         * Create a new instance of WeatherForecastDailyDetailsFragment
         */
        fun newInstance(dailyForecast: DailyForecast, dailyForecastData: DailyForecastData): WeatherForecastDailyDetailsFragment {
            // The models are set as plain fields, and the day's date goes in the arguments
            // Bundle, so a fragment recreated by the system finds the day in the selected city.
            val fragment = WeatherForecastDailyDetailsFragment()
            // Only the Long time of the date goes in; onViewCreated later tests each day's
            // date.time for exact equality with it, so any difference in the value means no match.
            fragment.arguments = Bundle().apply { putLong(ARG_DATE, dailyForecastData.date.time) }
            // Neither model is written to the Bundle, so after recreation both fields are null and
            // onViewCreated takes the lookup branch.
            fragment.dailyForecast = dailyForecast
            fragment.dailyForecastData = dailyForecastData
            return fragment
        }
    }

    /**
     * Created lazily by viewModels() with this fragment as owner, and read only when
     * dailyForecastData is still null.
     */
    private val cityViewModel: CityViewModel by viewModels()

    // Adapters
    var adapter: RowAdapter? = null

    // Models
    var dailyForecast: DailyForecast? = null
    /**
     * Public and nullable: newInstance fills it, and onViewCreated falls back to the arguments
     * while it is null.
     */
    var dailyForecastData: DailyForecastData? = null
    /**
     * The same list instance is handed to RowAdapter, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private var rows = arrayListOf<Row>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only dailyForecastData is tested: when it is already set, dailyForecast is used as
        // given, and if that is null the hydro row is left out.
        if (dailyForecastData == null) {
            // Null when no city is selected, which leaves both models null.
            dailyForecast = cityViewModel.getSelectedCity()?.dailyForecast
            // Takes the first day whose date time equals the stored argument; if none matches, the
            // title stays empty and no rows are added.
            dailyForecastData = dailyForecast?.dailyForecastData?.firstOrNull { it?.date?.time == arguments?.getLong(ARG_DATE) }
        }

        // The ?. chain skips this step when the dialog, its window or the decor view is null.
        dialog?.window?.decorView?.let {
            // Clear the system UI visibility flags of the dialog window
            it.systemUiVisibility = 0
        }
        // Sets up the sheet itself before the list is filled.
        adjustPeekHeight()
        (requireDialog() as? BottomSheetDialog)?.setDismissWithAnimation(true)

        // Built before any rows exist; the RecyclerView shows nothing until rows is filled below
        // and notifyDataSetChanged runs.
        adapter = RowAdapter(rows)
        // Inside apply, the bare name adapter resolves to RecyclerView.adapter, so the fragment's
        // field has to be named with this@WeatherForecastDailyDetailsFragment.
        requireView().findViewById<RecyclerView>(R.id.weatherForecastDailyDetailsRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)
            // set Adapter
            adapter = this@WeatherForecastDailyDetailsFragment.adapter
        }

        // Setup onClick
        requireView().findViewById<AppCompatImageView>(R.id.weatherForecastDailyDetailsClose).setOnClickListener {
            // With setDismissWithAnimation(true) set above, BottomSheetDialog slides the sheet
            // down before it is dismissed.
            dismiss()
        }

        // Apply Data
        requireView().findViewById<AppCompatTextView>(R.id.weatherForecastDailyDetailsTitle).text =
            dailyForecastData?.date?.getReadableDate(requireContext())

        // getString and requireContext below need an attached fragment. rows is a fragment field
        // that outlives the view, so clearing it keeps rows from doubling when onViewCreated runs
        // again for a new view of the same fragment.
        if (isAdded && !isDetached && context != null) {
            // Apply Data
            rows.clear()

            // Without a day nothing is added, and the adapter is still notified of the now-empty
            // list. Each block below builds left, center and right WeatherData through nested let
            // calls, wraps them in a RowDailyForecastDetails and appends it; humidity min and max,
            // and all three dew point values, go through the matching unit and value getters.
            dailyForecastData?.let {
                // The header row is added first, so it sits at position 0 above the detail rows.
                // Humidity, sunshine and growth rows pass gradient_default as background while dew
                // point, temperature and hydro leave backgroundRes at its default, so the two
                // kinds alternate row by row.
                RowDailyForecast(it, true).let(rows::add)

                // ------------------------------------------------------------------------
                // Humidity
                // ------------------------------------------------------------------------
                getString(R.string.forecasts_details_humidity).let { label ->
                    WeatherData(
                        title = getString(R.string.common_minimum),
                        dataDescription = it.getHumidityUnit(it.humidityMin),
                        dataValue = it.getHumidityValue(it.humidityMin),
                    ).let { left ->
                        WeatherData(
                            title = getString(R.string.common_average),
                            dataDescription = "".displayPercent(),
                            dataValue = it.humidityText,
                        ).let { center ->
                            WeatherData(
                                title = getString(R.string.common_maximum),
                                dataDescription = it.getHumidityUnit(it.humidityMax),
                                dataValue = it.getHumidityValue(it.humidityMax),
                            ).let { right ->
                                RowDailyForecastDetails(
                                    title = label,
                                    image = R.drawable.ic_weather_humidity,
                                    weatherData1 = left,
                                    weatherData2 = center,
                                    weatherData3 = right,
                                    backgroundRes = R.drawable.gradient_default,
                                )
                            }
                        }
                    }
                }?.let(rows::add)

                // ------------------------------------------------------------------------
                // Dew point
                // ------------------------------------------------------------------------
                getString(R.string.common_dew_point).let { label ->
                    WeatherData(
                        title = getString(R.string.common_minimum),
                        dataDescription = it.getDewPointUnit(it.dewPointMin),
                        dataValue = it.getDewPointValue(it.dewPointMin),
                    ).let { left ->
                        WeatherData(
                            title = getString(R.string.common_medium),
                            dataDescription = it.getDewPointUnit(it.dewPoint),
                            dataValue = it.getDewPointValue(it.dewPoint),
                        ).let { center ->
                            WeatherData(
                                title = getString(R.string.common_maximum),
                                dataDescription = it.getDewPointUnit(it.dewPointMax),
                                dataValue = it.getDewPointValue(it.dewPointMax),
                            ).let { right ->
                                RowDailyForecastDetails(
                                    title = label,
                                    image = R.drawable.ic_weather_humidity,
                                    weatherData1 = left,
                                    weatherData2 = center,
                                    weatherData3 = right,
                                )
                            }
                        }
                    }
                }?.let(rows::add)

                // ------------------------------------------------------------------------
                // Cloudiness & sunshine
                // ------------------------------------------------------------------------
                getString(R.string.forecasts_sunshine).let { label ->
                    WeatherData(
                        title = getString(R.string.common_uv),
                        dataDescription = "",
                        dataValue = it.uvText,
                    ).let { left ->
                        WeatherData(
                            title = getString(R.string.common_cloudiness),
                            dataDescription = "".displayPercent(),
                            dataValue = it.cloudinessText,
                        ).let { center ->
                            WeatherData(
                                title = getString(R.string.common_sunshine_duration),
                                dataDescription = "",
                                dataValue = it.sunshineDuration,
                            ).let { right ->
                                RowDailyForecastDetails(
                                    title = label,
                                    image = R.drawable.ic_weather_sun_clear,
                                    weatherData1 = left,
                                    weatherData2 = center,
                                    weatherData3 = right,
                                    backgroundRes = R.drawable.gradient_default,
                                )
                            }
                        }
                    }
                }?.let(rows::add)

                // ------------------------------------------------------------------------
                // Temperature & pressure
                // ------------------------------------------------------------------------
                getString(R.string.forecasts_temperature_pressure).let { label ->
                    WeatherData(
                        title = getString(R.string.common_temperature_average),
                        dataDescription = it.temperatureDiffUnit,
                        dataValue = it.temperatureDiffText,
                    ).let { left ->
                        WeatherData(
                            title = getString(R.string.common_heat_index),
                            dataDescription = "",
                            dataValue = it.heatIndexText,
                        ).let { center ->
                            WeatherData(
                                title = getString(R.string.common_pressure),
                                dataDescription = it.pressureUnit,
                                dataValue = it.pressure,
                            ).let { right ->
                                RowDailyForecastDetails(
                                    title = label,
                                    image = R.drawable.ic_weather_temperature,
                                    weatherData1 = left,
                                    weatherData2 = center,
                                    weatherData3 = right,
                                )
                            }
                        }
                    }
                }?.let(rows::add)

                // ------------------------------------------------------------------------
                // Degrees day of growth
                // ------------------------------------------------------------------------
                getString(R.string.forecasts_degrees_day_of_growth).let { label ->
                    WeatherData(
                        title = getString(R.string.common_base_10),
                        dataDescription = "",
                        dataValue = it.base10,
                    ).let { left ->
                        WeatherData(
                            title = getString(R.string.common_base_6),
                            dataDescription = "",
                            dataValue = it.base6,
                        ).let { center ->
                            WeatherData(
                                title = getString(R.string.common_base_0),
                                dataDescription = "",
                                dataValue = it.base0,
                            ).let { right ->
                                RowDailyForecastDetails(
                                    title = label,
                                    image = R.drawable.ic_weather_growth,
                                    weatherData1 = left,
                                    weatherData2 = center,
                                    weatherData3 = right,
                                    backgroundRes = R.drawable.gradient_default,
                                )
                            }
                        }
                    }
                }?.let(rows::add)

                // ------------------------------------------------------------------------
                // Sum-up hydro
                // ------------------------------------------------------------------------
                dailyForecast?.let { data ->
                    var subLabel = getString(R.string.forecasts_sumup_hydro)
                    // The hydro row needs the parent forecast and not only the day, so it is built
                    // only when dailyForecast is set; the station suffix is added only for a
                    // non-empty station name.
                    if (data.station.isNotEmpty()) {
                        // Lowercases, then uppercases the first letter with the default locale,
                        // e.g. station NORD gives the suffix (Nord).
                        subLabel += " (${data.station.lowercase(Locale.getDefault()).capitalize(Locale.getDefault())})"
                    }

                    // This label titles only the left column; the row itself is titled with
                    // subLabel, and the center and right titles come from the forecast through
                    // requireContext().
                    getString(R.string.common_cumulative_30_days).let { label ->
                        WeatherData(
                            title = label,
                            dataDescription = "".displayQuantity(),
                            dataValue = data.getCumulativeValueFor30DaysData(),
                        ).let { left ->
                            WeatherData(
                                title = data.getTitleFor30DaysData(requireContext()),
                                dataDescription = data.getValueFor30DaysDescription(),
                                dataValue = data.getValueFor30DaysData(),
                            ).let { center ->
                                WeatherData(
                                    title = data.getTitleFor1YearData(requireContext()),
                                    dataDescription = data.getValueFor1yearDescription(),
                                    dataValue = data.getValueFor1yearData(),
                                ).let { right ->
                                    RowDailyForecastDetails(
                                        title = subLabel,
                                        image = R.drawable.ic_weather_water,
                                        weatherData1 = left,
                                        weatherData2 = center,
                                        weatherData3 = right,
                                    )
                                }
                            }
                        }
                    }?.let(rows::add)
                }
            }

            // notify all updates
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Inflates without attaching to the container; onViewCreated then finds the RecyclerView,
     * close button and title in this layout by id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_weather_forecast_daily_details, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
