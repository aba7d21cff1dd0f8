/*
 * Acts as a callback on a list of translatable texts: the value that getTextValue picks for the
 * locale replaces noticeMandatoryFeatureList, unless the lookup yields null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback22(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.noticeMandatoryFeatureList =
            AppConsentTheme.getTextValue(it, locale) ?: theme.noticeMandatoryFeatureList
    }
}
