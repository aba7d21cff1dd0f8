/*
 * Builds the daily forecast list for the current city and swaps it into the fragment's `items` in
 * one pass. Rows are first collected in a temporary list: an optional weather alert row, one row
 * per day (only the first ten unless `showAll`), and, when not `showAll`, a pro row between
 * spacers. The loading view is then set to success, and after a 150 ms suspension the items are
 * replaced, the adapter is notified once and the list fades in. With no city or no day data it
 * returns early. Because of `delay`, it must run inside a coroutine.
 */
package app.forecast

import app.core.ItemPosition
import app.core.LoadingState
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowDailyForecast
import fr.dravaza.meteoagricoleapp.data.ui.RowPro
import app.rows.RowWeatherAlert
import app.rows.SpaceItem
import app.ui.ext.animateAlpha
import app.ui.ext.dpToPixels
import app.ui.ext.fadeInView
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import kotlinx.coroutines.delay

/**
 * Builds the daily forecast rows for the current city and shows them in the list.
 * Unless [showAll] is set, only the first ten days are listed, followed by the pro row.
 */
suspend fun DailyForecastFragment.buildDailyData(showAll: Boolean) {
    // 1️⃣ Build temp list
    val tempItems = ArrayList<Row>()

    // City selected?
    val cityViewModel = cityViewModel
    val currentCity = cityViewModel.getCurrentCity()
    // With no city, the current items are left as they are and only the no-city state is shown.
    if (currentCity == null) {
        showNoCitySelected()
        return
    }

    val dailyForecastData = currentCity.getDailyForecast()
        ?.getDailyForecastData()

    // Null or empty day data clears the old rows, so a previous city's days are not left on
    // screen.
    if (dailyForecastData.isNullOrEmpty()) {
        // hide recycler and clear adapter
        items.clear()
        adapter?.notifyDataSetChanged()
        getCachedView(R.id.weatherForecastDailyRecyclerView)?.let { animateAlpha(it) }
        return
    }

    // Add weather alerts if present.
    if (currentCity.needDisplayWeatherAlert()) {
        val weatherAlert = currentCity.getWeatherAlert()
        if (weatherAlert != null) {
            val alertsData = weatherAlert.createAlertsData()
            tempItems += RowWeatherAlert(alertsData)
        }
    }

    // Captured so each row's click closure can hand it to the details fragment.
    val dailyForecast = currentCity.getDailyForecast() ?: return

    // Create RowDailyForecast entries
    val daysIterator = dailyForecastData.iterator()
    var index = 0
    while (daysIterator.hasNext()) {
        val data = daysIterator.next()

        // Example: with 14 days and `showAll` false, indexes 0–9 become rows and 10–13 are
        // skipped, though `index` still advances.
        if (showAll || index < 10) {
            val row = RowDailyForecast(data) {
                val hostActivity = activity
                if (hostActivity !is HomeActivity) return@RowDailyForecast

                val fragmentManager = hostActivity.supportFragmentManager
                // The tag lookup stops a repeated tap from adding a second details fragment.
                val existingFragment = fragmentManager.findFragmentByTag("forecast_daily_details_fragment")
                if (existingFragment == null) {
                    val fragment = WeatherForecastDetailsFragment().apply {
                        this.dailyForecast = dailyForecast
                        this.dailyForecastData = data
                    }

                    fragmentManager.commit {
                        add(0, fragment, "forecast_daily_details_fragment")
                        setReorderingAllowed(true)
                    }
                }
            }
            // Example: with a `getDaysCount()` of 7, indexes 0–5 get CENTER and index 6 gets NONE.
            row.position = if (index < currentCity.getDaysCount() - 1) ItemPosition.CENTER else ItemPosition.NONE
            tempItems += row
        }
        index++
    }

    // When the list is cut at ten days, the last shown row keeps CENTER from the rule above, so it
    // is reset to NONE here.
    if (!showAll) {
        // clear the last row's position and append the pro row between spacers
        tempItems.lastOrNull()?.let { last ->
            last.position = ItemPosition.NONE
        }
        val rowPro = RowPro {
            (activity as? HomeActivity)?.showPromotionActivity()
        }
        tempItems += SpaceItem(8.dpToPixels())
        tempItems += rowPro
        tempItems += SpaceItem(16.dpToPixels())
    }

    // 2️⃣ Hide loading view
    (getCachedView(R.id.weatherForecastDailyLoading) as LoadingView?)?.setLoadingState(LoadingState.SUCCESS, null)

    delay(150)

    // 3️⃣ Update adapter once
    items.clear()
    items.addAll(tempItems)
    adapter?.notifyDataSetChanged()

    // 4️⃣ Fade-in RecyclerView
    val fadeView = getCachedView(R.id.weatherForecastDailyRecyclerView)
    // If the recycler view is not cached, the no-city state is shown instead of the list.
    if (fadeView != null) {
        fadeInView(fadeView, duration = 150L)
    } else {
        // fallback
        showNoCitySelected()
    }
}
