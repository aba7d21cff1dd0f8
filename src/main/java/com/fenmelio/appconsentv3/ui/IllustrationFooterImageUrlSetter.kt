/*
 * Function object that writes a given footer illustration image URL into the theme.
 */
package com.fenmelio.appconsentv3.ui

internal class IllustrationFooterImageUrlSetter(
    private val theme: AppConsentTheme
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        theme.illustrationFooterImageUrl = it
    }
}
