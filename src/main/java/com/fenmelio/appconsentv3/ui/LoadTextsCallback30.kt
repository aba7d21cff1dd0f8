/*
 * Sets vendorTabIabText on the theme to the locale's value among the received texts, as picked by
 * getTextValue, and keeps the current text when that returns null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback30(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.vendorTabIabText = AppConsentTheme.getTextValue(it, locale) ?: theme.vendorTabIabText
    }
}
