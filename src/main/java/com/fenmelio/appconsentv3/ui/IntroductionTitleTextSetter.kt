/*
 * Resolves the introduction title for the held locale via AppConsentTheme.getTextValue and writes
 * it into the shared theme.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class IntroductionTitleTextSetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit> {
    override fun invoke(it: List<TranslatableText>) {
        val introductionTitleText = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // If no text comes back, the theme keeps its current title rather than becoming null.
        theme.introductionTitleText = introductionTitleText
            ?: theme.introductionTitleText
    }
}
