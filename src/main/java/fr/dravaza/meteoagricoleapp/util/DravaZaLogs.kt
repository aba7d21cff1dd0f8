/*
 * A Timber debug tree that prefixes every log tag with "AcmeForecast:", so a null tag becomes
 * "AcmeForecast:null".
 */
package fr.dravaza.meteoagricoleapp.util

import timber.log.Timber

class DravaZaLogs : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, "AcmeForecast:$tag", message, t)
    }

}
