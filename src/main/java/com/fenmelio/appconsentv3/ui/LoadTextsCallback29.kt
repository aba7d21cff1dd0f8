/*
 * Invoked with translatable texts, it replaces the theme's buttonOpposeLegint with the value
 * getTextValue finds for the locale, or keeps the existing text when none comes back.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback29(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.buttonOpposeLegint =
            AppConsentTheme.getTextValue(it, locale) ?: theme.buttonOpposeLegint
    }
}
