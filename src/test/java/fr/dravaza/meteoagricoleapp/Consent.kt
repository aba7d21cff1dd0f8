package fr.dravaza.meteoagricoleapp

import android.os.Looper
import android.widget.Button
import com.fenmelio.appconsentv3.ui.ui.load.LoadActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Gives consent as a user does: the notice, then accept all. */
fun giveConsent(app: DravaZaApplication) {
    app.consentUI.presentNotice(false)
    Robolectric.buildActivity(LoadActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        .findViewById<Button>(R.id.appconsent_accept_all).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
