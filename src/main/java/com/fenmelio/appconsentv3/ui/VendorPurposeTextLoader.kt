/*
 * Callback that sets the theme's vendor-purpose text from the entries resolved for the locale, and
 * retains the existing text when the lookup returns null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class VendorPurposeTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.vendorPurpose =
            AppConsentTheme.getTextValue(texts, locale) ?: theme.vendorPurpose
    }
}
