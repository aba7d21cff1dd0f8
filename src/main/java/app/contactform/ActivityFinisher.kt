/*
 * Wraps closing the contact screen as a no-argument function callers can invoke.
 */
package app.contactform

import fr.dravaza.meteoagricoleapp.view.contact.activity.ContactActivity

internal class ActivityFinisher(
    private val activity: ContactActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
