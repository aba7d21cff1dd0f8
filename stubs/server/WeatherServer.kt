/*
 * Stand-in for the app's two weather servers (the main one and the hydro one, see
 * fr.dravaza.meteoagricoleapp.api.DravaZaApi), which can't be had here: an okhttp MockWebServer
 * on this machine answering every call of DravaZaApi by its parameters, from the data files in
 * stubs/server/data (cities with their climate, hydro stations, promo codes, saints).
 */
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import fr.dravaza.meteoagricoleapp.api.DravaZaApi
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.Collections

object WeatherServer {

    /** The contact forms that process.php received, oldest first. */
    val forms: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    private var server: MockWebServer? = null

    /**
     * Starts the server once per process and points the app at it (the [DravaZaApi.API_URL]
     * setting, then a rebuilt API); returns its base URL, "http://127.0.0.1:<port>/".
     */
    @Synchronized
    fun start(): String {
        val running = server ?: MockWebServer().apply {
            dispatcher = WeatherDispatcher()
            start(InetAddress.getLoopbackAddress(), 0)
        }.also { server = it }
        val url = running.url("/").toString()
        System.setProperty(DravaZaApi.API_URL, url)
        DravaZaApi.updateApi()
        return url
    }
}

/** Answers each endpoint of DravaZaApi; an unknown path gets a 404. */
class WeatherDispatcher : Dispatcher() {

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val answer: Any = when (url.encodedPath) {
            "/meteo-json-appliv3-villes-autocomplete.php" -> Cities.search(url.queryParameter("search") ?: "")
            "/meteo-json-appliv31.php" ->
                Cities.find(url)?.let { Forecasts(it, url).answer(url.queryParameter("type")) } ?: Cities.unknown
            "/meteo-json-appliv3-ephemeride.php" -> Cities.find(url)?.let { Ephemeris(it).answer() } ?: Cities.unknown
            "/dravaza/scripts/meteo-json-appliv3-hydro.php" -> DataFiles.read("hydro.json", JsonObject::class.java)
            "/process.php" -> {
                WeatherServer.forms += form(request)
                mapOf("success" to true)
            }
            "/meteo-promo.php" -> mapOf("promoValid" to (Cities.promoCodes[form(request)["code_promo"]] ?: "KO"))
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(Gson().toJson(answer))
    }

    /** The fields of a form-encoded body, decoded. */
    private fun form(request: RecordedRequest): Map<String, String> {
        val fields = "http://form/?${request.body.readUtf8()}".toHttpUrl()
        return fields.queryParameterNames.associateWith { fields.queryParameter(it) ?: "" }
    }
}

/** Reads the data files from the class path (stubs/server/data). */
internal object DataFiles {
    fun <T> read(name: String, type: Class<T>): T =
        DataFiles::class.java.getResourceAsStream("/server/data/$name")!!.reader(Charsets.UTF_8)
            .use { Gson().fromJson(it, type) }
}

/** A city of the data file with the climate its weather is computed from. */
class City(
    val commune: String, val cp: String, val lat: Double, val lon: Double, val stn: String,
    val tmin: Int, val tmax: Int, val hum: Int, val wind: Int, val dir: String, val rain: Double,
    val deficit: List<Any>, val alerts: List<List<String>>
)

internal object Cities {
    val all: List<City> = DataFiles.read("cities.json", Array<City>::class.java).toList()

    @Suppress("UNCHECKED_CAST")
    val promoCodes = DataFiles.read("promo.json", Map::class.java) as Map<String, String>

    val unknown = mapOf("success" to false, "message" to "Commune inconnue")

    /** Cities whose name starts with the text, ignoring case and accents. */
    fun search(text: String): Map<String, List<String>> {
        val found = all.filter { plain(it.commune).startsWith(plain(text.trim())) }
        return mapOf("commune" to found.map { it.commune }, "cp" to found.map { it.cp })
    }

    /** The nearest city to latitude/longitude, or the one named by commune (and cp). */
    fun find(url: HttpUrl): City? {
        val lat = url.queryParameter("latitude")?.toDoubleOrNull()
        val lon = url.queryParameter("longitude")?.toDoubleOrNull()
        if (lat != null && lon != null) {
            val scale = Math.cos(Math.toRadians(lat))
            return all.minByOrNull { Math.pow(it.lat - lat, 2.0) + Math.pow((it.lon - lon) * scale, 2.0) }
        }
        val name = plain(url.queryParameter("commune") ?: return null)
        val cp = url.queryParameter("cp").orEmpty()
        return all.firstOrNull { plain(it.commune) == name && (cp.isEmpty() || it.cp == cp) }
    }

    private fun plain(text: String) = java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD)
        .replace(Regex("\\p{M}"), "").lowercase()
}
