/*
 * Resolves the loaded texts for the stored locale through AppConsentTheme.getTextValue and puts
 * the result in mandorySectionVendors' slot, mandatorySectionVendors, keeping its old value on
 * null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback28(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.mandatorySectionVendors =
            AppConsentTheme.getTextValue(it, locale) ?: theme.mandatorySectionVendors
    }
}
