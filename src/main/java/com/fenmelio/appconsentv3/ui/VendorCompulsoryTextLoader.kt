/*
 * Callback that stores the vendor-compulsory text resolved for the locale on the theme, and leaves
 * the value it already holds when AppConsentTheme.getTextValue returns null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class VendorCompulsoryTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.vendorCompulsory =
            AppConsentTheme.getTextValue(texts, locale) ?: theme.vendorCompulsory
    }
}
