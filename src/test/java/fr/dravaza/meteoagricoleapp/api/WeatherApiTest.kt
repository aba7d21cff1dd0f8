package fr.dravaza.meteoagricoleapp.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.dravaza.meteoagricoleapp.data.realm.HydroData
import fr.dravaza.meteoagricoleapp.util.data.hydroDataDao
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import fr.dravaza.meteoagricoleapp.viewmodel.HydroDataViewModel
import io.realm.Realm
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.WeatherServer

@RunWith(RobolectricTestRunner::class)
class WeatherApiTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        WeatherServer.start()
    }

    @After
    fun pointBackAtTheServer() {
        WeatherServer.start()
    }

    private fun search(text: String) = await<Pair<APIError, List<String>?>> { done ->
        CitySearchManager.search(context, text) { _, cities, error -> done(error to cities?.map { "${it.name} ${it.id}" }) }
    }

    @Test
    fun citySearchListsTheMatchingCities() {
        assertEquals(APIError.NONE to listOf("Renazé Renazé_53800", "Rennes Rennes_35000"), search("ren"))
        assertEquals(APIError.NONE to emptyList<String>(), search("Paris"))
    }

    @Test
    fun hydroStationsAreStoredOneByOne() {
        Realm.init(context)
        val stations = await<ArrayList<HydroData>?> { done -> HydroDataManager.getHydroData(context) { _, data, _ -> done(data) } }
        HydroDataViewModel(context as android.app.Application).createOrUpdateHydroData(stations!!)
        val stored = Realm.getDefaultInstance().hydroDataDao().getHydroData().sortedBy { it.name }
        assertEquals(listOf("Lyon (Rhône)" to -2, "Nantes (Loire)" to 1, "Renazé (Oudon)" to 3, "Rennes (Vilaine)" to 2,
            "Toulouse (Garonne)" to -3), stored.map { it.name to it.colorIndicator })
    }

    @Test
    fun theContactFormReachesTheServer() {
        val form = hashMapOf("nom" to "Martin", "email" to "paul.martin@example.fr", "msg" to "Bonjour, prévisions à 10 jours ?")
        assertEquals(true to APIError.NONE, await<Pair<Boolean, APIError>> { done ->
            ContactFormManager.sendForm(context, form) { ok, error -> done(ok to error) }
        })
        assertEquals(form, WeatherServer.forms.last())
    }

    private fun promo(code: String) = await<Pair<Boolean, APIError>> { done ->
        PromoManager.sendPromo(context, hashMapOf("code_promo" to code, "user_id" to "u1", "os" to "android")) { ok, error -> done(ok to error) }
    }

    @Test
    fun onlyAValidPromoCodeIsAccepted() {
        assertEquals(true to APIError.NONE, promo("VERGER30"))
        assertEquals(false to APIError.NONE, promo("MOISSON2019"))
    }

    @Test
    fun anUnreachableServerIsANetworkErrorAndAMalformedAnswerAParseError() {
        System.setProperty(DravaZaApi.API_URL, "http://server.invalid/")
        DravaZaApi.updateApi()
        assertEquals(APIError.NETWORK_ERROR to null, search("Lyon"))

        MockWebServer().use { malformed ->
            malformed.enqueue(MockResponse().setBody("""{"commune": "Lyon", "cp": "69000"}"""))
            System.setProperty(DravaZaApi.API_URL, malformed.url("/").toString())
            DravaZaApi.updateApi()
            assertEquals(APIError.PARSE_ERROR to null, search("Lyon"))
        }
    }
}
