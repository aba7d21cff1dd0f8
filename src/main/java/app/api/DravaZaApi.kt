/*
 * Declares the Retrofit interface for the forecast service and a companion that builds one shared
 * instance of it. Callers get the instance through getApi and then call its suspend methods from a
 * coroutine. Each GET turns its arguments into query parameters, each POST sends form fields, and
 * Gson converts response bodies into the Response types. Several forecast kinds share one endpoint
 * path and differ only by the type query value.
 */
package app.api

import android.content.Context
import com.google.gson.GsonBuilder
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseAlerts
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseCity
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseDailyForecasts
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseHourlyForecasts
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseHydroData
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseObservedWeather
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponsePromo
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseRainForecasts
import fr.dravaza.meteoagricoleapp.data.retrofit.ResponseTodayData
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.concurrent.TimeUnit

interface DravaZaApi {

    @GET("meteo-json-appliv3-villes-autocomplete.php")
    suspend fun searchCities(@Query("search") search: String): ResponseCity

    /**
     * Hourly, rain, daily, observed and alert calls all use this same path. The type argument
     * picks the data set, and each params entry becomes one more query parameter.
     */
    @GET("meteo-json-appliv31.php")
    suspend fun getHourlyForecasts(@Query("type") type: String, @QueryMap params: HashMap<String, String>): ResponseHourlyForecasts

    /**
     * type defaults to "minutes", so callers can pass only params by name. Passing another value
     * changes which data set the same path returns.
     */
    @GET("meteo-json-appliv31.php")
    suspend fun getRainForecasts(@Query("type") type: String = "minutes", @QueryMap params: HashMap<String, String>): ResponseRainForecasts

    @GET("meteo-json-appliv31.php")
    suspend fun getDailyForecasts(@Query("type") type: String, @QueryMap params: HashMap<String, String>): ResponseDailyForecasts

    @GET("meteo-json-appliv3-ephemeride.php")
    suspend fun getTodayData(@QueryMap params: HashMap<String, String>): ResponseTodayData

    /**
     * Takes no arguments, so every call requests the same resource with no query parameters.
     */
    @GET("meteo-json-appliv3-hydro.php")
    suspend fun getHydroData(): ResponseHydroData

    @GET("meteo-json-appliv31.php")
    suspend fun getObservedWeather(@Query("type") type: String, @QueryMap params: HashMap<String, String>): ResponseObservedWeather

    @GET("meteo-json-appliv31.php")
    suspend fun getAlerts(@Query("type") type: String, @QueryMap params: HashMap<String, String>): ResponseAlerts

    /**
     * FormUrlEncoded with FieldMap sends each map entry as a form field in the POST body, not in
     * the URL.
     */
    @FormUrlEncoded
    @POST("meteo-promo.php")
    suspend fun postPromo(@FieldMap params: HashMap<String, String>): ResponsePromo

    /**
     * Returns Unit, so the response body is discarded. A failed request still surfaces as a thrown
     * exception.
     */
    @FormUrlEncoded
    @POST("process.php")
    suspend fun submitProcess(@FieldMap params: HashMap<String, String>): Unit

    companion object {

        /**
         * Holds the instance once it is built. lateinit lets getApi test isInitialized instead of
         * null-checking a nullable field.
         */
        private lateinit var dravaZaApi: DravaZaApi

        fun getApi(context: Context): DravaZaApi {
            // Builds everything only on the first call and returns the stored instance afterwards.
            // The timeouts, date format and base URL below are therefore fixed after first use.
            if (!::dravaZaApi.isInitialized) {

                // The connect and read phases each wait up to 60 seconds before the call fails
                // with an exception.
                val client = OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()

                // Date fields in responses are parsed with this pattern. A date in a different
                // form makes Gson throw during conversion.
                val gson = GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                    .create()

                // The relative paths in the annotations above resolve against this base URL, which
                // ends with a slash as Retrofit requires.
                val apiRetrofit = Retrofit.Builder()
                    .baseUrl("https://www.forecast-service.example/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()

                dravaZaApi = apiRetrofit.create(DravaZaApi::class.java)
            }
            return dravaZaApi
        }
    }
}
