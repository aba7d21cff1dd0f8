/*
 * Callback for loaded translatable texts that writes the locale's resolved value into
 * vendorTabOtherText; a null result from AppConsentTheme.getTextValue keeps the value the theme
 * already holds.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback31(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.vendorTabOtherText = AppConsentTheme.getTextValue(it, locale) ?: theme.vendorTabOtherText
    }
}
