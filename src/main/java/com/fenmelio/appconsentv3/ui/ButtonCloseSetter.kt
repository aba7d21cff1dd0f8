/*
 * Picks the close button label from a list of translatable texts for the given locale and writes
 * it to the theme.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ButtonCloseSetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit> {
    override fun invoke(it: List<TranslatableText>) {
        val buttonCloseText = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // A null lookup result keeps the label the theme already held.
        theme.buttonClose = buttonCloseText
            ?: theme.buttonClose
    }
}
