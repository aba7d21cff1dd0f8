/*
 * Acts as a no-argument function that, when invoked, obtains a ConfigurationProvider from the
 * CoreInjector using the context held by common.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.di.CoreInjector
import com.fenmelio.appconsent.core.provider.ConfigurationProvider

internal class ConfigurationProviderFactory(
    private val coreInjector: CoreInjector,
    private val common: AppConsentCommon
) : () -> ConfigurationProvider {

    override fun invoke(): ConfigurationProvider {
        return coreInjector.provideConfigurationProvider(common.context)
    }
}
