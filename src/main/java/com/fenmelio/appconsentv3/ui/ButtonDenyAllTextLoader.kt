/*
 * Callback that stores the deny-all button label resolved for the locale on the theme, and keeps
 * the existing label when resolution yields null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ButtonDenyAllTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.buttonDenyAllText =
            AppConsentTheme.getTextValue(texts, locale) ?: theme.buttonDenyAllText
    }
}
