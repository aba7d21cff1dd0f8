/*
 * Sets the continue-without-accepting label on the theme from the text resolved for the locale; on
 * a null result it falls back to a bundled string resource instead of the theme's previous value.
 */
package com.fenmelio.appconsentv3.ui

import android.content.Context
import com.fenmelio.appconsent.core.model.TranslatableText
import java.util.Locale

internal class ButtonContinueWithoutAcceptingTextLoader(
    private val theme: AppConsentTheme,
    private val locale: Locale,
    private val context: Context
) : (List<TranslatableText>) -> Unit {
    override fun invoke(texts: List<TranslatableText>) {
        theme.buttonContinueWithoutAcceptingText =
            AppConsentTheme.getTextValue(texts, locale)
                ?: context.getString(R.string.appconsent_continue_without_accepting_button)
    }
}
