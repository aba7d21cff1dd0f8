/*
 * Replaces the theme's vendorLegInt with the text that getTextValue resolves for the stored locale
 * from the given list, and leaves it unchanged when that is null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback32(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.vendorLegInt = AppConsentTheme.getTextValue(it, locale) ?: theme.vendorLegInt
    }
}
