/*
 * Picks the introduction text for the locale from its translations, stores it on the theme, and
 * then copies the result into the notice information list title.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class IntroductionTextSetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit> {
    override fun invoke(it: List<TranslatableText>) {
        val introductionText = AppConsentTheme.getTextValue(it, locale)
        // On a null lookup the old text stays, and the title below copies that kept value.
        theme.introductionText = introductionText ?: theme.introductionText
        // The notice information list reuses the introduction text as its title
        theme.noticeInformationListTitleText = theme.introductionText
    }
}
