/*
 * Receives a list of translated texts, asks AppConsentTheme.getTextValue for the held locale's
 * value, and stores it as the theme's noticeMandatoryFeatureTitle, keeping the old title when that
 * returns null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback21(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.noticeMandatoryFeatureTitle =
            AppConsentTheme.getTextValue(it, locale) ?: theme.noticeMandatoryFeatureTitle
    }
}
