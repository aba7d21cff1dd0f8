/*
 * Selects the other usage label for the notice from its translations using the held locale, then
 * stores it on the theme.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class NoticeLabelOtherUsageTextSetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit>{
    override fun invoke(it: List<TranslatableText>) {
        val noticeLabelOtherUsageText = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // A missing translation keeps the theme's earlier label instead of clearing it.
        theme.noticeLabelOtherUsageText = noticeLabelOtherUsageText
            ?: theme.noticeLabelOtherUsageText
    }
}
