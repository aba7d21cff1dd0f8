/*
 * Writes the text that AppConsentTheme.getTextValue resolves for the locale into the theme's
 * vendorUnderConsent, keeping the prior value whenever that lookup returns null for the given
 * list.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback35(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.vendorUnderConsent = AppConsentTheme.getTextValue(it, locale) ?: theme.vendorUnderConsent
    }
}
