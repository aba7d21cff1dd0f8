/*
 * Handles the answer to an observed-weather request for one city. On success it replaces that
 * city's stored observations in the default Realm and passes a detached copy to the worker;
 * otherwise the worker gets the original city and null.
 */
package app.widget.refresh

import android.content.Context
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.realm.ObservedWeather
import fr.dravaza.meteoagricoleapp.view.widgets.worker.ObservedRefreshWorker
import io.realm.Realm
import realm.migration.cityWeatherRepository

class ObservedRefreshCallback(private val city: City, private val worker: ObservedRefreshWorker, private val context: Context) : (Boolean, ObservedWeather?, APIError) -> Unit {


    override fun invoke(success: Boolean, result: ObservedWeather?, error: APIError) {
        // A success flag with a null result still takes the fallback branch.
        if (success && result != null) {
            val realm = Realm.getDefaultInstance()
            //Supprime les anciennes données
            realm.cityWeatherRepository().clearObservedWeather(city)
            //Enregistre les nouvelles données
            val managedCity = realm.cityWeatherRepository().cacheObservedWeather(city, result)
            // The copy is taken before close, since managed Realm objects become unusable once
            // their Realm is closed.
            val savedCity = realm.copyFromRealm(managedCity)
            realm.close()
            //Met à jour le widget
            worker.updateViews(context, savedCity, result)
        } else {
            worker.updateViews(context, city, null)
        }
    }


}
