/*
 * Sets the theme's vendors header to the text resolved for the locale from the incoming list, and
 * keeps the earlier header when the lookup returns null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class VendorsHeaderTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.vendorsHeader =
            AppConsentTheme.getTextValue(texts, locale) ?: theme.vendorsHeader
    }
}
