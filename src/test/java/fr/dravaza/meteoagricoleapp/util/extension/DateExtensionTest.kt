package fr.dravaza.meteoagricoleapp.util.extension

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.util.enums.APIError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DateExtensionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun inDays(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.time

    @Test
    fun readableDateNamesTodayAndTomorrowOnly() {
        Locale.setDefault(Locale.FRANCE)
        assertEquals("Aujourd'hui", Date().getReadableDate(context))
        val tomorrow = inDays(1)
        assertEquals("Demain, ${tomorrow.format("EEEE")}", tomorrow.getReadableDate(context, true))
        val later = inDays(3)
        assertEquals(later.format("EEEE d MMMM").replaceFirstChar { it.uppercase() }, later.getReadableDate(context))
    }

    @Test
    fun sameDayIgnoresTheTimeOfDay() {
        val morning = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 1) }.time
        val evening = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23) }.time
        assertTrue(morning.isSameDay(evening))
        assertFalse(morning.isSameDay(inDays(1)))
    }

    @Test
    fun serverDatesRoundTrip() {
        val date = "05/03/2026".parseDate()!!
        assertEquals("05/03/2026", date.toServerString())
    }

    @Test
    fun apiErrorsMapFromTheirExceptions() {
        assertEquals(APIError.NETWORK_ERROR, APIError.manageException(UnknownHostException()))
        assertEquals(APIError.PARSE_ERROR, APIError.manageException(JsonSyntaxException("bad")))
        assertEquals(APIError.UNKNOWN, APIError.manageException(IllegalStateException()))
        assertEquals("", APIError.NONE.getMessage(context))
    }
}
