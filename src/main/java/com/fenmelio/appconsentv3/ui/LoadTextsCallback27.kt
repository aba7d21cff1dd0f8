/*
 * Writes the locale's value from the received translatable texts into noticeStackSwitchTitle,
 * leaving the theme's current title in place when AppConsentTheme.getTextValue returns null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

private class LoadTextsCallback27(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.noticeStackSwitchTitle =
            AppConsentTheme.getTextValue(it, locale) ?: theme.noticeStackSwitchTitle
    }
}
