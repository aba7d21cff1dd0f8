package fr.dravaza.meteoagricoleapp

import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.fenmelio.appconsent.core.AppConsentError
import com.fenmelio.appconsent.core.listener.AppConsentNoticeListener
import com.fenmelio.appconsentv3.ui.ui.load.LoadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentNoticeTest {

    private val app: DravaZaApplication = ApplicationProvider.getApplicationContext()

    private fun noticeShown(): Boolean =
        shadowOf(app).nextStartedActivity?.component?.className == LoadActivity::class.java.name

    // Shows the notice that presentNotice started, taps one of its buttons; the notice closes
    private fun answerNotice(button: Int) {
        val intent = shadowOf(app).peekNextStartedActivity()
        assertTrue(noticeShown())
        Robolectric.buildActivity(LoadActivity::class.java, intent).setup().use {
            it.get().findViewById<Button>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(it.get().isFinishing)
        }
    }

    @Test
    fun noticeShownUntilAcceptedThenOnlyWhenForced() {
        var given = 0
        app.consentUI.addNoticeListener(object : AppConsentNoticeListener {
            override fun onConsentGiven() { given++ }
            override fun onError(error: AppConsentError) {}
        })
        assertFalse(app.consentUI.consentGiven())
        assertTrue(app.consentUI.presentNotice(false))
        answerNotice(R.id.appconsent_accept_all)
        assertTrue(app.consentUI.consentGiven())
        assertTrue(app.consentUI.userAcceptAll())
        assertEquals(1, given)

        assertFalse(app.consentUI.presentNotice(false))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(app.consentUI.presentNotice(true))
        assertTrue(noticeShown())
    }

    @Test
    fun refuseAllGivesConsentWithoutAcceptAll() {
        assertTrue(app.consentUI.presentNotice(false))
        answerNotice(R.id.appconsent_refuse_all)
        assertTrue(app.consentUI.consentGiven())
        assertFalse(app.consentUI.userAcceptAll())
    }
}
