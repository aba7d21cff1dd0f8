/*
 * Takes the list of translatable texts, picks the locale's value through
 * AppConsentTheme.getTextValue, and stores it in vendorLegIntPopover, falling back to the existing
 * popover text on null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback33(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.vendorLegIntPopover = AppConsentTheme.getTextValue(it, locale) ?: theme.vendorLegIntPopover
    }
}
