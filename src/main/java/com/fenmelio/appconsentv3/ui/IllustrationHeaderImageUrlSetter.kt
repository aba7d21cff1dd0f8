/*
 * Function object that writes a given header illustration image URL into the theme.
 */
package com.fenmelio.appconsentv3.ui

internal class IllustrationHeaderImageUrlSetter(
    private val theme: AppConsentTheme
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        theme.illustrationHeaderImageUrl = it
    }
}
