/*
 * Used as a list-of-texts callback, it sets the theme's configure button label to the text
 * resolved for the locale, leaving the current label if nothing resolves.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ButtonConfigureTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.buttonConfigureText =
            AppConsentTheme.getTextValue(texts, locale) ?: theme.buttonConfigureText
    }
}
