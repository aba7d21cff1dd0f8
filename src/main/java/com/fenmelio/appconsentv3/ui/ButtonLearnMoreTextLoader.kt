/*
 * Updates the theme's learn-more button label with the text resolved for the locale from the
 * supplied list, and keeps the previous label when the lookup returns null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ButtonLearnMoreTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.buttonLearnMoreText =
            AppConsentTheme.getTextValue(texts, locale) ?: theme.buttonLearnMoreText
    }
}
