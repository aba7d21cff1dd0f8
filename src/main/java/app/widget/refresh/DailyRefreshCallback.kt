package app.widget.refresh

import fr.dravaza.meteoagricoleapp.util.enums.APIError
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecast
import fr.dravaza.meteoagricoleapp.view.widgets.worker.DailyRefreshWorker
import io.realm.Realm
import realm.migration.cityWeatherRepository

/**
 * Stores a successful daily result in Realm, then rebuilds the widget.
 */
class DailyRefreshCallback(private val city: City, private val worker: DailyRefreshWorker) : (Boolean, DailyForecast?, APIError) -> Unit {


    override fun invoke(success: Boolean, result: DailyForecast?, error: APIError) {
        //Si le résultat est renseigné
        if (success && result != null) {
            //Sauvegarde les prévisions en base de données
            val realm = Realm.getDefaultInstance()
            //Supprime les anciennes données
            realm.cityWeatherRepository().clearDailyForecast(city)
            //Enregistre les nouvelles données
            val savedCity = realm.copyFromRealm(realm.cityWeatherRepository().cacheDailyForecast(city, result))
            // The city was copied out before closing, so it stays usable after the Realm is
            // closed.
            realm.close()
            //Met à jour le widget
            DailyRefreshWorker.buildWidgetViews(worker, savedCity, result)
        } else {
            // On failure or empty result the widget is still rebuilt, with the unchanged city and
            // no forecast.
            DailyRefreshWorker.buildWidgetViews(worker, city, null)
        }
    }

}
