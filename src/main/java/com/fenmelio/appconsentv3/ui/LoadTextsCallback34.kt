/*
 * Updates vendorNonLegIntPopover on the shared theme with the value getTextValue chooses for the
 * held locale; when the lookup gives nothing, the popover text already set stays.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback34(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.vendorNonLegIntPopover = AppConsentTheme.getTextValue(it, locale) ?: theme.vendorNonLegIntPopover
    }
}
