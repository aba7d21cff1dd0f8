/*
 * Takes the save button's translations, picks the text for the held locale through
 * AppConsentTheme.getTextValue, and updates the theme.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ButtonSaveTextSetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit> {
    override fun invoke(it: List<TranslatableText>) {
        val buttonSaveText = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // Falls back to the existing label, so a missing translation never clears it.
        theme.buttonSaveText = buttonSaveText
            ?: theme.buttonSaveText
    }
}
