/*
 * Resolves the partner refinement button label for the constructor's locale from the translatable
 * texts and stores it on the shared theme.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ButtonRefineByPartnerSetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit> {
    override fun invoke(it: List<TranslatableText>) {
        val buttonRefineByPartner = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // When the lookup yields null, the previous theme value is reassigned unchanged.
        theme.buttonRefineByPartner = buttonRefineByPartner
            ?: theme.buttonRefineByPartner
    }
}
