/*
 * Turns WebView console messages into stored favorite cities: onConsoleMessage splits each message
 * into a name and a trailing parenthesised part, and oldFavorite saves a favorite City built from
 * them through the activity's view model realm, selecting it only if no city is selected yet.
 */
package app.core

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import realm.migration.cityWeatherRepository
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import fr.dravaza.meteoagricoleapp.viewmodel.CityViewModel
import fr.dravaza.meteoagricoleapp.data.realm.City

class ConsoleFavoriteClient(val activity: LocationUpdateActivity) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        val message = consoleMessage?.message() ?: ""
        if (message != "undefined") {
            // Example: "Lyon (45.7)" splits into "Lyon" and "45.7)", and stripping ")" gives
            // "45.7"; a message without " (" keeps "-" as the second value.
            val splitMessage = message.split(" (")
            val city = splitMessage.firstOrNull() ?: ""
            val lat = splitMessage.getOrNull(1)?.replace(")", "") ?: "-"
            // An empty message yields an empty name, so nothing is stored.
            if (city.isNotEmpty()) {
                oldFavorite(city, lat)
            }
        }
        return super.onConsoleMessage(consoleMessage)
    }

    private fun oldFavorite(city: String, lat: String) {
        ErrorLogger.log("\ud83d\uddc3 Add old favorite: $city")
        val cityFav = City(city, lat, "")
        cityFav.isFavorite = true

        activity.viewModel.value.apply {
            // Writes are skipped once the realm is closed, so no favorite is added or selected.
            if (!realm.isClosed) {
                realm.cityWeatherRepository().selectCity(cityFav, true)
                // Select the favorite only when no city is selected yet
                if (getSelectedCity() == null) this.setSelectedCity(cityFav)
            }
        }
    }
}
