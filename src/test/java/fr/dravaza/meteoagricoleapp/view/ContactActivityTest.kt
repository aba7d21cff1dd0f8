package fr.dravaza.meteoagricoleapp.view

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import fr.dravaza.meteoagricoleapp.DravaZaApplication
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.alert.activity.AlertActivity
import fr.dravaza.meteoagricoleapp.view.contact.activity.ContactActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.WeatherServer

@RunWith(RobolectricTestRunner::class)
class ContactActivityTest {

    private val app: DravaZaApplication = ApplicationProvider.getApplicationContext()

    private val form = mapOf(
        "nom" to "Martin", "prenom" to "Léa", "societe" to "GAEC des Prés", "adr" to "2 rue du Moulin",
        "ville" to "Renazé", "cp" to "53800", "tel" to "0243000000", "email" to "lea@exemple.fr", "msg" to "Bonjour"
    )
    private val fields = listOf(
        R.id.contactLastNameEditText, R.id.contactFirstNameEditText, R.id.contactCompanyEditText,
        R.id.contactAddressEditText, R.id.contactCityEditText, R.id.contactZipcodeEditText,
        R.id.contactPhoneEditText, R.id.contactEmailEditText, R.id.contactMessageEditText
    )

    @Before
    fun startServer() {
        WeatherServer.start()
    }

    // Fills the form, taps "send", then checks the open screen
    private fun send(values: Map<String, String>, check: (ContactActivity) -> Unit) =
        Robolectric.buildActivity(ContactActivity::class.java).setup().use {
            val activity = it.get()
            fields.zip(values.values).forEach { (id, value) -> activity.findViewById<EditText>(id).setText(value) }
            activity.findViewById<View>(R.id.toolbarAction).performClick()
            check(activity)
        }

    // The alert overlay that the screen opened last (the started intents come newest first), and its text
    private fun lastAlert(): String {
        val intent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == AlertActivity::class.java.name }
        return Robolectric.buildActivity(AlertActivity::class.java, intent).setup()
            .use { it.get().findViewById<TextView>(R.id.alertTitle).text.toString() }
    }

    @Test
    fun formIsSentAndSuccessShown() = send(form) { activity ->
        val end = System.currentTimeMillis() + 15_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(form, WeatherServer.forms.last().filterKeys { it in form })
        assertEquals(app.getString(R.string.contact_message_sent), lastAlert())
    }

    @Test
    fun emptyEmailShowsTheErrorAndSendsNothing() {
        val sent = WeatherServer.forms.size
        send(form + ("email" to "")) { activity ->
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(app.getString(R.string.contact_email_required), lastAlert())
            assertEquals(sent, WeatherServer.forms.size)
            assertFalse(activity.isFinishing)
        }
    }
}
