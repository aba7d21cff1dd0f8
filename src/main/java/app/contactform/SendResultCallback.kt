/*
 * Reports the outcome of a contact form send on the contact screen, and does nothing once that
 * screen is destroyed.
 */
package app.contactform

import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.alert.activity.AlertActivity
import fr.dravaza.meteoagricoleapp.view.contact.activity.ContactActivity
import fr.dravaza.meteoagricoleapp.util.enums.AlertType
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import fr.dravaza.meteoagricoleapp.util.enums.APIError

internal class SendResultCallback(
    private val activity: ContactActivity
) : (Boolean, APIError) -> Unit{

    override fun invoke(success: Boolean, error: APIError) {
        // Skips the alerts when the activity is already gone, because the reply can arrive after
        // the screen has closed.
        if (!activity.isDestroyed) {
            if (success) {
                AlertActivity.show(
                    activity,
                    R.string.contact_message_sent,
                    alertType = AlertType.SUCCESS
                )
                activity.finish()
            } else {
                // On failure the detailed error is only logged; the user sees a generic message
                // and stays on the form.
                ErrorLogger.error(error.getMessage(activity))
                AlertActivity.show(
                    activity,
                    R.string.error_unknown,
                    alertType = AlertType.FAIL
                )
            }
        }
    }
}
