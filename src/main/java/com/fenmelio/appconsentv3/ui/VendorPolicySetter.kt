/*
 * Picks the vendor policy text for the constructor's locale from its translations and writes it
 * into the theme.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class VendorPolicySetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit> {
    override fun invoke(it: List<TranslatableText>) {
        val vendorPolicy = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // A null lookup result leaves the theme's earlier policy text as it was.
        theme.vendorPolicy = vendorPolicy
            ?: theme.vendorPolicy
    }
}
