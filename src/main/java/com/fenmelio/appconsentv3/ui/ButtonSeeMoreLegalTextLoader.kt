/*
 * Callback that sets the theme's see-more-legal button label from the locale's resolved text, and
 * leaves the current label in place when the lookup returns null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ButtonSeeMoreLegalTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.buttonSeeMoreLegalText =
            AppConsentTheme.getTextValue(texts, locale) ?: theme.buttonSeeMoreLegalText
    }
}
