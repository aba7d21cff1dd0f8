/*
 * Shows one day's forecast details in a bottom sheet dialog. The caller assigns dailyForecast and
 * dailyForecastData before the view is created, because onViewCreated is the only place that reads
 * them. onCreateView inflates the layout. onViewCreated then configures the dialog and binds a
 * RowAdapter built over the shared items list. It sets the title, rebuilds items as one summary
 * row followed by detail rows, and finally notifies the adapter.
 */
package app.forecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowDailyForecast
import fr.dravaza.meteoagricoleapp.data.ui.RowDailyForecastDetails
import fr.dravaza.meteoagricoleapp.data.ui.WeatherData
import app.ui.ext.appendMillimeters
import app.ui.ext.appendPercent
import app.ui.ext.formatRelativeDay
import app.ui.ext.setPeekHeightFraction
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecastData
import stickyheader.RowAdapter
import java.util.Locale

/**
 * Weather forecast details view
 */

class WeatherForecastDetailsFragment : BottomSheetDialogFragment() {
    /**
     * Used only to build the last, hydrological row, which is left out when this is null.
     */
    var dailyForecast: DailyForecast? = null
    /**
     * Source for the title and every row; when null, the title text becomes null and items stays
     * empty.
     */
    var dailyForecastData: DailyForecastData? = null
    /**
     * Replaced by a new adapter each time onViewCreated runs.
     */
    var adapter: RowAdapter<Row>? = null
    /**
     * The same list object is handed to the adapter and refilled in place, so the adapter sees the
     * rows added later in onViewCreated.
     */
    var items = ArrayList<Row>()


    override fun onCreateView(
            inflater: LayoutInflater,
            group: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_weather_forecast_daily_details, group, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SYSTEM_UI_FLAG_VISIBLE clears any hide or fullscreen flags on the dialog window. The
        // safe calls make this a no-op when the dialog or its window is absent.
        dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        setPeekHeightFraction()

        // Animate the dismissal
        (requireDialog() as? BottomSheetDialog)?.dismissWithAnimation = true

        // Recycler view
        adapter = RowAdapter(items)
        // The view is looked up through requireView, which throws if called outside the lifetime
        // of the fragment's view.
        requireView().findViewById<RecyclerView>(R.id.weatherForecastDailyDetailsRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            // Inside apply, a bare adapter would mean RecyclerView's own property, so the
            // qualified this is needed to read the fragment's field.
            adapter = this@WeatherForecastDetailsFragment.adapter
        }

        // Close
        requireView().findViewById<AppCompatImageView>(R.id.weatherForecastDailyDetailsClose).setOnClickListener {
            // The close button goes through dismiss, so the animated dismissal enabled above also
            // applies here.
            dismiss()
        }

        // Subtitle
        requireView().findViewById<AppCompatTextView>(R.id.weatherForecastDailyDetailsTitle).text = dailyForecastData?.date?.let {
            // The day is formatted relative to today without the weekday name. A null date leaves
            // the title text null.
            formatRelativeDay(
                date = it,
                context = requireContext(),
                withDayOfWeek = false
            )
        }

        // Data
        if (!isAdded || isDetached || context == null) return
        // Only reached while the fragment is attached and has a context, which getString and
        // requireContext below require. Clearing first keeps rows from doubling when the view is
        // recreated.
        items.clear()
        dailyForecastData?.let {
            // The summary row comes first, and the add order below is the display order.
            items.add(RowDailyForecast(it, true))
            // The minimum and maximum go through getHumidityValue and getHumidityUnit. The average
            // uses the raw humidity with a percent unit built from an empty string.
            items.add(RowDailyForecastDetails(
                title = getString(R.string.forecasts_details_humidity),
                icon = R.drawable.ic_weather_humidity,
                value1 = WeatherData(
                    label = getString(R.string.common_minimum),
                    value = it.getHumidityValue(it.humidityMin),
                    unit = it.getHumidityUnit(it.humidityMin)
                ),
                value2 = WeatherData(
                    label = getString(R.string.common_average),
                    value = it.humidity,
                    unit = appendPercent("")
                ),
                value3 = WeatherData(
                    label = getString(R.string.common_maximum),
                    value = it.getHumidityValue(it.humidityMax),
                    unit = it.getHumidityUnit(it.humidityMax)
                ),
                background = R.drawable.gradient_default,
            ))
            // No background is passed for this row, unlike the humidity row, so the constructor's
            // default applies.
            items.add(RowDailyForecastDetails(
                title = getString(R.string.common_dew_point),
                icon = R.drawable.ic_weather_humidity,
                value1 = WeatherData(
                    label = getString(R.string.common_minimum),
                    value = it.getDewPointValue(it.dewPointMin),
                    unit = it.getDewPointUnit(it.dewPointMin)
                ),
                value2 = WeatherData(
                    label = getString(R.string.common_medium),
                    value = it.getDewPointValue(it.dewPoint),
                    unit = it.getDewPointUnit(it.dewPoint)
                ),
                value3 = WeatherData(
                    label = getString(R.string.common_maximum),
                    value = it.getDewPointValue(it.dewPointMax),
                    unit = it.getDewPointUnit(it.dewPointMax)
                )
            ))
            // The UV index and sunshine duration get an empty unit, while cloudiness gets a
            // percent unit.
            items.add(RowDailyForecastDetails(
                title = getString(R.string.forecasts_sunshine),
                icon = R.drawable.ic_weather_sun_clear,
                value1 = WeatherData(
                    label = getString(R.string.common_uv),
                    value = it.uv,
                    unit = ""
                ),
                value2 = WeatherData(
                    label = getString(R.string.common_cloudiness),
                    value = it.cloudiness,
                    unit = appendPercent("")
                ),
                value3 = WeatherData(
                    label = getString(R.string.common_sunshine_duration),
                    value = it.sunshineDuration,
                    unit = ""
                ),
                background = R.drawable.gradient_default,
            ))
            // The unit for the temperature difference and the pressure comes from the day data
            // itself, and the heat index has no unit.
            items.add(RowDailyForecastDetails(
                title = getString(R.string.forecasts_temperature_pressure),
                icon = R.drawable.ic_weather_temperature,
                value1 = WeatherData(
                    label = getString(R.string.common_temperature_average),
                    value = it.temperatureDiff,
                    unit = it.temperatureDiffUnit,
                ),
                value2 = WeatherData(
                    label = getString(R.string.common_heat_index),
                    value = it.heatIndex,
                    unit = ""
                ),
                value3 = WeatherData(
                    label = getString(R.string.common_pressure),
                    value = it.pressure,
                    unit = it.pressureUnit,
                )
            ))
            // The three growth values carry empty units, and their labels come from the base 10,
            // base 6 and base 0 strings.
            items.add(RowDailyForecastDetails(
                title = getString(R.string.forecasts_degrees_day_of_growth),
                icon = R.drawable.ic_weather_growth,
                value1 = WeatherData(
                    label = getString(R.string.common_base_10),
                    value = it.base10,
                    unit = ""
                ),
                value2 = WeatherData(
                    label = getString(R.string.common_base_6),
                    value = it.base6,
                    unit = ""
                ),
                value3 = WeatherData(
                    label = getString(R.string.common_base_0),
                    value = it.base0,
                    unit = ""
                ),
                background = R.drawable.gradient_default,
            ))
            // Nested inside the dailyForecastData block, so this row appears only when both fields
            // are non-null.
            dailyForecast?.let { day ->
                var title = getString(R.string.forecasts_sumup_hydro)
                // A non-empty station name is appended in parentheses. It is lowercased and then
                // only its first character is capitalised, so "PARIS-ORLY" becomes "paris-orly"
                // and then "(Paris-orly)".
                if (day.station.isNotEmpty()) {
                    title = StringBuilder()
                        .append(title)
                        .append(" (")
                        .append(day.station.lowercase(Locale.getDefault()).capitalize(Locale.getDefault())) // Fix capitalization
                        .append(')').toString()
                }
                // The first value is the 30-day cumulative figure in millimetres. The labels of
                // the second and third values are built by the day object from the context, and
                // each unit comes from its matching description field.
                items.add(RowDailyForecastDetails(
                    title = title,
                    icon = R.drawable.ic_weather_water,
                    value1 = WeatherData(
                        label = this.getString(R.string.common_cumulative_30_days),
                        value = day.cumulativeValueFor30DaysData,
                        unit = appendMillimeters("")
                    ),
                    value2 = WeatherData(
                        label = day.getTitleFor30DaysData(requireContext()),
                        value = day.valueFor30DaysData,
                        unit = day.valueFor30DaysDescription
                    ),
                    value3 = WeatherData(
                        label = day.getTitleFor1YearData(requireContext()),
                        value = day.valueFor1yearData,
                        unit = day.valueFor1yearDescription
                    )
                ))
            }
        }
        // The whole list was replaced, so a single full refresh tells the adapter to rebind every
        // row.
        adapter?.notifyDataSetChanged()
    }
}
