/*
 * Declares the Retrofit calls the app makes and builds the objects that run them. A companion
 * object keeps one lazily created instance for the main server and one for the hydro server.
 * getApi hands these out, createApi builds a fresh one, and updateApi replaces the main one. Most
 * weather calls hit the same script and differ only in the type query. getParamsForCity turns a
 * City into the location map those calls take, and Gson decodes each reply into its Response type.
 */
package fr.dravaza.meteoagricoleapp.api

import android.content.Context

import com.google.gson.GsonBuilder

import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseAlerts
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseCity
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseDailyForecasts
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseHourlyForecasts
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseHydroData
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseObservedWeather
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponsePromo
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseRainForecasts
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseTodayData

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Declaration of all the api calls of the app.
 */
interface DravaZaApi {
    // Formulaire Contact
    @FormUrlEncoded
    @POST("process.php")
    suspend fun sendForm(@FieldMap params: HashMap<String, String>): Unit

    // Search for city
    @GET("meteo-json-appliv3-villes-autocomplete.php")
    suspend fun search(@Query("search") search: String): ResponseCity

    // Weather by city
    @GET("meteo-json-appliv31.php")
    suspend fun getObservedWeather(@Query("type") type: String = "conditions", @QueryMap params: HashMap<String, String>): ResponseObservedWeather

    /**
     * Shares its script with getObservedWeather and the calls below. The defaulted type value
     * tells them apart, and the location comes from the params map.
     */
    @GET("meteo-json-appliv31.php")
    suspend fun getHourlyForecasts(@Query("type") type: String = "heure", @QueryMap params: HashMap<String, String>): ResponseHourlyForecasts

    @GET("meteo-json-appliv31.php")
    suspend fun getDailyForecasts(@Query("type") type: String = "jours", @QueryMap params: HashMap<String, String>): ResponseDailyForecasts

    @GET("meteo-json-appliv31.php")
    suspend fun getRainForecasts(@Query("type") type: String = "minutes", @QueryMap params: HashMap<String, String>): ResponseRainForecasts

    @GET("meteo-json-appliv31.php")
    suspend fun getAlerts(@Query("type") type: String = "alertes", @QueryMap params: HashMap<String, String>): ResponseAlerts

    @GET("meteo-json-appliv3-ephemeride.php")
    suspend fun getTodayData(@QueryMap params: HashMap<String, String>): ResponseTodayData

    /**
     * Takes no parameters, and its path is resolved against the base URL of the instance it is
     * called on. HydroDataManager calls it on the instance from getApi(context, true).
     */
    @GET("dravaza/scripts/meteo-json-appliv3-hydro.php")
    suspend fun getHydroData(): ResponseHydroData

    @FormUrlEncoded
    @POST("meteo-promo.php")
    suspend fun sendPromo(@FieldMap params: HashMap<String, String>): ResponsePromo

    companion object {
        /**
         * The one setting for both servers (a system property): when set, e.g. to a stand-in
         * server's "http://127.0.0.1:<port>/", both the main and the hydro calls go there.
         */
        const val API_URL = "dravaza.api.url"

        /**
         * Cached instances, one per server, start null and are filled on first use by getApi.
         */
        private var apiInstance: DravaZaApi? = null
        private var hydroApiInstance: DravaZaApi? = null

        /**
         * Creates the API object, for the hydro server or the main one
         */
        fun createApi(isHydro: Boolean) : DravaZaApi {
            // Each call makes a new OkHttp builder, so every instance created here gets its own
            // client with the timeouts set below.
            val okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()

            // The system property is read only when an instance is built, so setting it later
            // affects only instances created afterwards, such as by updateApi.
            val apiUrl = System.getProperty(API_URL) ?: if (isHydro)
                "https://e-median.com/"
            else "https://www.dravaza.net/"

            // Gson parses any Date fields in the response types with this pattern.
            val gson = GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                    .create()

            return Retrofit.Builder()
                    .baseUrl(apiUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient
                                    .readTimeout(60, TimeUnit.SECONDS)
                                    .connectTimeout(60, TimeUnit.SECONDS)
                                    .build())
                    .build()
                    .create(DravaZaApi::class.java)
        }

        /**
         * Retrieves the required API
         */
        fun getApi(context: Context, isHydro: Boolean = false) : DravaZaApi {
            return if (isHydro) {
                // The first hydro request builds and stores the instance, and later ones reuse it.
                hydroApiInstance ?: createApi(isHydro).also { hydroApiInstance = it }
            } else {
                apiInstance ?: createApi(false).also { apiInstance = it }
            }
        }

        fun getParamsForCity(city: City) : HashMap<String, String> {
            return HashMap<String, String>().apply {
                // If we have coordinates, we use them
                if (city.latitude != 0.0 && city.longitude != 0.0) {
                    this["latitude"] = city.latitude.toString()
                    this["longitude"] = city.longitude.toString()
                } else {
                    this["commune"] = city.name
                    this["cp"] = city.zipCode
                }
            }
        }

        /**
         * Rebuilds only the main instance, picking up the current API_URL property. The cached
         * hydro instance is left as it was.
         */
        fun updateApi() {
            apiInstance = createApi(false)
        }
    }
}
