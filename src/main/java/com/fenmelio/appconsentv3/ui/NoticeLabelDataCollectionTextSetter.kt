/*
 * Resolves the data collection label for the notice from translatable texts in the configured
 * locale and writes it to the shared theme.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class NoticeLabelDataCollectionTextSetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit>{
    override fun invoke(it: List<TranslatableText>) {
        val noticeLabelDataCollectionText = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // When the lookup returns null, the label already on the theme is reassigned unchanged.
        theme.noticeLabelDataCollectionText = noticeLabelDataCollectionText
            ?: theme.noticeLabelDataCollectionText
    }
}
