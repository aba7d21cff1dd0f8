/*
 * Function object, usable as a (String) -> Unit, that stores the action bar icon URL on the theme.
 */
package com.fenmelio.appconsentv3.ui

internal class ActionBarIconUrlSetter(
    private val theme: AppConsentTheme
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        theme.actionBarIconUrl = it
    }
}
