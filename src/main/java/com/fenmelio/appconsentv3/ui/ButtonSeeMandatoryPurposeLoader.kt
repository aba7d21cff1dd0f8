/*
 * Writes the see-mandatory-purpose label resolved for the locale onto the theme with no fallback,
 * so a null result replaces any earlier value.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ButtonSeeMandatoryPurposeLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.buttonSeeMandatoryPurpose = AppConsentTheme.getTextValue(texts, locale)
    }
}
