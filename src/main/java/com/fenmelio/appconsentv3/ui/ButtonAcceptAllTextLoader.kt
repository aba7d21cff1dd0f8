/*
 * Callback that writes the accept-all button label into the given theme, resolving the texts by
 * locale through AppConsentTheme.getTextValue and keeping the old label on null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ButtonAcceptAllTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.buttonAcceptAllText =
            AppConsentTheme.getTextValue(texts, locale) ?: theme.buttonAcceptAllText
    }
}
