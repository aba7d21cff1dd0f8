/*
 * Resolves the finish screen's subtitle for the locale from the supplied texts and writes it to
 * the theme, leaving the existing subtitle when the lookup returns null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class FinishSubtitleTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) :
    (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.finishSubtitleText = AppConsentTheme.getTextValue(texts, locale)
            ?: theme.finishSubtitleText
    }
}
