/*
 * Updates the theme's noticeMandatoryPurposeTitle with the text that getTextValue returns for the
 * stored locale, and falls back to the current title whenever no value comes back.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback24(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.noticeMandatoryPurposeTitle =
            AppConsentTheme.getTextValue(it, locale) ?: theme.noticeMandatoryPurposeTitle
    }
}
