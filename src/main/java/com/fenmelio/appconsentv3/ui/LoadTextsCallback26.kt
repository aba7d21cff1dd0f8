/*
 * Callback that sets noticeConsentableDetailLabel1 on the shared theme to the locale's text found
 * by getTextValue; if the lookup gives null, the label already held stays.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback26(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.noticeConsentableDetailLabel1 =
            AppConsentTheme.getTextValue(it, locale) ?: theme.noticeConsentableDetailLabel1
    }
}
