/*
 * Sets the theme's finish title to the text resolved for the locale from the incoming list, and
 * keeps the current title when the lookup yields null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class FinishTitleTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) :
    (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.finishTitleText = AppConsentTheme.getTextValue(texts, locale)
            ?: theme.finishTitleText
    }
}
