/*
 * Takes the notice action bar title translations, selects the text for the constructor's locale,
 * and updates the theme with it.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class NoticeActionBarTitleSetter(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : Function1<List<TranslatableText>, Unit> {
    override fun invoke(it: List<TranslatableText>) {
        val noticeActionBarTitle = AppConsentTheme.getTextValue(
            it,
            locale
        )

        // A null lookup result leaves the previous action bar title untouched.
        theme.noticeActionBarTitle = noticeActionBarTitle
            ?: theme.noticeActionBarTitle
    }
}
