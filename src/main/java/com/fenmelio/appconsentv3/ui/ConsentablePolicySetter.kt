/*
 * Resolves the consentable policy text for the configured locale from its translations and stores
 * it in the shared theme object.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ConsentablePolicySetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit> {
    override fun invoke(it: List<TranslatableText>) {
        val consentablePolicy = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // A null lookup result leaves the theme's earlier policy text in place.
        theme.consentablePolicy = consentablePolicy
            ?: theme.consentablePolicy
    }
}
