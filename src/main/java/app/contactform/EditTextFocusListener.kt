/*
 * Picks the field's background drawable whenever focus changes: an editing look while focused,
 * then a filled or plain look depending on whether any text was entered.
 */
package app.contactform

import android.view.View
import android.widget.EditText
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.contact.activity.ContactActivity

internal class EditTextFocusListener(
    private val activity: ContactActivity,
    private val editText: EditText
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Reads the watched field itself rather than the view passed in.
        val text = editText.text.toString()
        if (hasFocus) {
            editText.setBackgroundResource(R.drawable.search_background_editing)
        } else if (text.isNotEmpty()) {
            editText.setBackgroundResource(R.drawable.search_background_filled)
        } else {
            editText.setBackgroundResource(R.drawable.search_background)
        }
    }
}
