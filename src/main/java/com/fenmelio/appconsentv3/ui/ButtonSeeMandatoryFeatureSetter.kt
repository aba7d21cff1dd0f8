/*
 * Looks up the mandatory feature button text for the given locale in a list of translatable texts
 * and writes it to the theme.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ButtonSeeMandatoryFeatureSetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit> {
    override fun invoke(it: List<TranslatableText>) {
        val buttonSeeMandatoryFeature = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // Unlike its sibling setters, this assigns the lookup result directly, so a null result
        // replaces any earlier value.
        theme.buttonSeeMandatoryFeature = buttonSeeMandatoryFeature
    }
}
