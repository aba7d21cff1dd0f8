/*
 * Validates the contact form and, when every required field passes, sends it. Each invoke reads
 * the fields straight from the activity's views, and the first failed check shows a failure alert
 * and stops there. Otherwise the keyboard is hidden and all fields are packed into a string map. A
 * loading alert is then shown, and ContactFormManager.sendForm is given a SendResultCallback that
 * reports the outcome.
 */
package app.contactform

import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.alert.activity.AlertActivity
import fr.dravaza.meteoagricoleapp.view.contact.activity.ContactActivity
import fr.dravaza.meteoagricoleapp.api.ContactFormManager
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import fr.dravaza.meteoagricoleapp.util.enums.AlertDelay
import fr.dravaza.meteoagricoleapp.util.enums.AlertType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SendFormAction(private val activity: ContactActivity) : () -> Unit {
    override fun invoke() {
        val lastName = (activity.findViewById<View>(R.id.contactLastNameEditText) as TextInputEditText).text.toString()
        val firstName = (activity.findViewById<View>(R.id.contactFirstNameEditText) as TextInputEditText).text.toString()
        val email = (activity.findViewById<View>(R.id.contactEmailEditText) as TextInputEditText).text.toString()
        val message = (activity.findViewById<View>(R.id.contactMessageEditText) as TextInputEditText).text.toString()

        // Zero means no error, since a real string resource id is never zero.
        @StringRes
        var errorMessage = 0
        // Checks run in order and only the first match applies: with an empty last name and a bad
        // email, only the last-name message is shown.
        when {
            lastName.isEmpty() -> errorMessage = R.string.contact_last_name_required
            firstName.isEmpty() -> errorMessage = R.string.contact_first_name_required
            // The email must be non-empty and also match the platform's email pattern.
            email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> errorMessage = R.string.contact_email_required
            message.isEmpty() -> errorMessage = R.string.contact_message_required
        }
        if (errorMessage != 0) {
            AlertActivity.show(
                activity,
                errorMessage,
                alertType = AlertType.FAIL,
                alertDelay = AlertDelay.SHORT
            )
        } else {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken,
                0
            )
            // Company, address, city, zip code and phone are optional and are sent even when
            // empty; the keyboard was hidden just above, using a fresh View when nothing has
            // focus.
            val userData = HashMap<String, String>()
            userData["nom"] = lastName
            userData["prenom"] = firstName
            userData["societe"] = (activity.findViewById<View>(R.id.contactCompanyEditText) as TextInputEditText).text.toString()
            userData["adr"] = (activity.findViewById<View>(R.id.contactAddressEditText) as TextInputEditText).text.toString()
            userData["ville"] = (activity.findViewById<View>(R.id.contactCityEditText) as TextInputEditText).text.toString()
            userData["cp"] = (activity.findViewById<View>(R.id.contactZipcodeEditText) as TextInputEditText).text.toString()
            userData["tel"] = (activity.findViewById<View>(R.id.contactPhoneEditText) as TextInputEditText).text.toString()
            userData["email"] = email
            userData["msg"] = message
            userData["plateforme"] = "Android"
            userData["appVersion"] = "3.2.51 (30086)"

            // An infinite delay keeps the loading alert up while the request is pending.
            AlertActivity.show(
                activity,
                R.string.common_loading,
                alertType = AlertType.LOADING,
                alertDelay = AlertDelay.INFINITE
            )
            val callback = SendResultCallback(activity)
            ErrorLogger.log("⚠️ Send form")
            // Sends the form in the background; the callback reports the result
            ContactFormManager.sendForm(activity, userData, callback)
        }
    }
}
