/*
 * Takes the loaded translatable texts, resolves one value for the held locale through
 * AppConsentTheme.getTextValue, and assigns it to noticeMandatoryPurposeList, keeping the prior
 * value on null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback25(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.noticeMandatoryPurposeList =
            AppConsentTheme.getTextValue(it, locale) ?: theme.noticeMandatoryPurposeList
    }
}
