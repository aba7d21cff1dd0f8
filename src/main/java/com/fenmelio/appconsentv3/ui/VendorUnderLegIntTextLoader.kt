/*
 * Resolves the vendorUnderLegInt text for the locale from the supplied texts and stores it on the
 * theme, and keeps the value already set there when resolution gives null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class VendorUnderLegIntTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.vendorUnderLegInt =
            AppConsentTheme.getTextValue(texts, locale) ?: theme.vendorUnderLegInt
    }
}
