/*
 * When invoked with translatable texts, writes the locale's value from
 * AppConsentTheme.getTextValue into noticeMandatoryPurposeDesc; a null lookup leaves the existing
 * description unchanged on the theme.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback23(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.noticeMandatoryPurposeDesc =
            AppConsentTheme.getTextValue(it, locale) ?: theme.noticeMandatoryPurposeDesc
    }
}
