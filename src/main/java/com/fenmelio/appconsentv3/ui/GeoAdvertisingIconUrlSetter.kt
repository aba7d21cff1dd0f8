/*
 * Callable as a (String) -> Unit function that stores the geo advertising icon URL on the theme.
 */
package com.fenmelio.appconsentv3.ui

internal class GeoAdvertisingIconUrlSetter(
    private val theme: AppConsentTheme
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        theme.geoAdvertisingIconUrl = it
    }
}
