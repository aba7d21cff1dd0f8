// Stand-in for the consent SDK's UI injector (not in the tree): hands the core and theme that
// AppConsentImpl registers to the SDK's screens.
package com.fenmelio.appconsentv3.ui.di

import com.fenmelio.appconsent.core.AppConsentCore
import com.fenmelio.appconsentv3.ui.AppConsentTheme

object UIInjector {
    private lateinit var core: AppConsentCore
    private lateinit var theme: AppConsentTheme

    fun init(core: AppConsentCore, theme: AppConsentTheme) {
        this.core = core
        this.theme = theme
    }

    fun provideAppConsentCore() = core

    fun provideAppConsentTheme() = theme
}
