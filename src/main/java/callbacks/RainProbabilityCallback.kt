package callbacks

import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.RainForecast
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import fr.dravaza.meteoagricoleapp.util.enums.LoadingState
import fr.dravaza.meteoagricoleapp.util.ui.view.LoadingView
import fr.dravaza.meteoagricoleapp.view.forecast.fragment.WeatherForecastRainFragment

/**
 * Next-hour rain answer: the rows on success, else the error in the loading view.
 */
class RainProbabilityCallback(private val fragment: WeatherForecastRainFragment) : (Boolean, RainForecast?, APIError) -> Unit {

    override fun invoke(success: Boolean, result: RainForecast?, error: APIError) {
        // The answer can come after the sheet is dismissed.
        val context = fragment.context
        if (!fragment.isAdded || fragment.isDetached || context == null) return

        if (success && result != null) {
            fragment.buildData(result)
        } else {
            fragment.view?.findViewById<LoadingView>(R.id.weatherForecastRainLoading)
                ?.setLoadingState(LoadingState.ERROR, error.getMessage(context))
        }
    }
}
