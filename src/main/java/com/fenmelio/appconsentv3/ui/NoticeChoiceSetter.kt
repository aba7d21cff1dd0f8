/*
 * Looks up the notice choice text for the given locale in a list of translatable texts and stores
 * it on the theme.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class NoticeChoiceSetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit>{
    override fun invoke(it: List<TranslatableText>) {
        val noticeChoice = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // Falls back to the theme's existing value when the lookup yields null.
        theme.noticeChoice = noticeChoice
            ?: theme.noticeChoice
    }
}
