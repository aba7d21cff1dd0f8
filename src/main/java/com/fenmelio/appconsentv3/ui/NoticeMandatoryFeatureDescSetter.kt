/*
 * Resolves the mandatory feature description for the notice from translatable texts in the given
 * locale and updates the shared theme.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class NoticeMandatoryFeatureDescSetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit> {
    override fun invoke(it: List<TranslatableText>) {
        val noticeMandatoryFeatureDesc = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // When the lookup yields null, the existing description on the theme is kept.
        theme.noticeMandatoryFeatureDesc = noticeMandatoryFeatureDesc
            ?: theme.noticeMandatoryFeatureDesc
    }
}
