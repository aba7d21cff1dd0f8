package app.widget.refresh

import fr.dravaza.meteoagricoleapp.util.enums.APIError
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import fr.dravaza.meteoagricoleapp.view.widgets.worker.HourlyRefreshWorker
import io.realm.Realm
import realm.migration.cityWeatherRepository

class HourlyRefreshCallback(private val city: City, private val worker: HourlyRefreshWorker) : (Boolean, HourlyForecast?, APIError) -> Unit {


    override fun invoke(success: Boolean, result: HourlyForecast?, error: APIError) {
        //Si le résultat est renseigné
        if (success && result != null) {
            //Sauvegarde les prévisions en base de données
            val realm = Realm.getDefaultInstance()
            //Supprime les anciennes données
            realm.cityWeatherRepository().clearHourlyForecast(city)
            //Enregistre les nouvelles données
            val managedCity = realm.cityWeatherRepository().cacheHourlyForecast(city, result)
            // Realm-managed objects become invalid once the Realm closes, so an unmanaged copy is
            // passed on.
            val savedCity = realm.copyFromRealm(managedCity)
            // Closed here because each getDefaultInstance call must be balanced by a close.
            realm.close()
            //Met à jour le widget
            worker.updateViews(savedCity, result)
        } else {
            // On failure or null result the views still update, with the original city and no
            // forecast.
            worker.updateViews(city, null)
        }
    }

}
