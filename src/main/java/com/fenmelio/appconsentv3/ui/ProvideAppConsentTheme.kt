/*
 * Zero-argument function object that returns the theme supplied by
 * UIInjector.provideAppConsentTheme on each call.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsentv3.ui.di.UIInjector

internal object ProvideAppConsentTheme : Function0<AppConsentTheme> {
    override fun invoke(): AppConsentTheme = UIInjector.provideAppConsentTheme()
}
