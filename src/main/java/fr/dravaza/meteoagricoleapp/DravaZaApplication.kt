package fr.dravaza.meteoagricoleapp

import android.app.Application
import com.fenmelio.appconsentv3.ui.AppConsentTheme
import com.fenmelio.appconsentv3.ui.AppConsentUI

class DravaZaApplication : Application() {

    /** The consent object that the splash, Home and the preferences share. */
    lateinit var consentUI: AppConsentUI
        private set

    override fun onCreate() {
        super.onCreate()
        consentUI = AppConsentUI(this, packageName, AppConsentTheme())
    }
}
