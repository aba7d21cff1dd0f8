/*
 * Function object that writes a given success illustration image URL into the theme.
 */
package com.fenmelio.appconsentv3.ui

internal class IllustrationSuccessImageUrlSetter(
    private val theme: AppConsentTheme
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        theme.illustrationSuccessImageUrl = it
    }
}
