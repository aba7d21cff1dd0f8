/*
 * Stores whatever AppConsentTheme.getTextValue returns for the locale straight into
 * introductionDetailsText, with no fallback, so a null lookup also sets the field to null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback3(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.introductionDetailsText =
            AppConsentTheme.getTextValue(it, locale)
    }
}
