/*
 * Sets up a contact form screen. The toolbar's left and right taps get handler objects built from
 * this activity, and the four required field titles get a trailing asterisk. Each of the nine edit
 * texts gets its own focus listener, and then focus goes to the last-name field.
 */
package fr.dravaza.meteoagricoleapp.view.contact.activity

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.contactform.ActivityFinisher
import app.contactform.EditTextFocusListener
import app.contactform.SendFormAction
import fr.dravaza.meteoagricoleapp.R
import kotlinx.android.synthetic.main.activity_contact.*

class ContactActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_contact)
		contactToolbar.clickOnLeft = ActivityFinisher(this)
		contactToolbar.clickOnRight = SendFormAction(this)

		// Champs obligatoires dans le titre
		contactLastNameTitle.text = "${getString(R.string.contact_last_name)} *"
		contactFirstNameTitle.text = "${getString(R.string.contact_first_name)} *"
		contactEmailTitle.text = "${getString(R.string.contact_email)} *"
		contactMessageTitle.text = "${getString(R.string.contact_message)} *"
		
		// Focus sur les éditTexts
		val focusableViews = listOf<EditText>(contactLastNameEditText,
		                                      contactFirstNameEditText,
		                                      contactCompanyEditText,
		                                      contactAddressEditText,
		                                      contactCityEditText,
		                                      contactZipcodeEditText,
		                                      contactPhoneEditText,
		                                      contactEmailEditText,
		                                      contactMessageEditText)
		// A new listener is built for each field, from both the activity and the field it is
		// attached to.
		focusableViews.forEach {
			it.onFocusChangeListener = EditTextFocusListener(this, it)
			
		}
		
		// This runs last, once every field has its listener.
		contactLastNameEditText.requestFocus()
	}
	
	companion object {
		const val DEFAULT_VALUE = 0
	}
}
