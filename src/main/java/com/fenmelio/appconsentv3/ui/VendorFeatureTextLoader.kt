/*
 * Writes the vendor-feature text resolved for the locale from the received list onto the theme,
 * and keeps the previous value when resolution yields null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class VendorFeatureTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.vendorFeature =
            AppConsentTheme.getTextValue(texts, locale) ?: theme.vendorFeature
    }
}
