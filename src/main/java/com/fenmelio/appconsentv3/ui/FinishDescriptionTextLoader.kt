/*
 * Resolves the finish screen's description for the locale from the supplied texts and stores it on
 * the theme, and keeps the prior description whenever the lookup yields null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class FinishDescriptionTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) :
    (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.finishDescriptionText = AppConsentTheme.getTextValue(texts, locale)
            ?: theme.finishDescriptionText
    }
}
