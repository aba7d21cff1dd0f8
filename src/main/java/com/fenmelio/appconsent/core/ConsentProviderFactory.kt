/*
 * Builds a ConsentProvider lazily: each invocation delegates to the CoreInjector, passing the
 * context taken from the shared AppConsentCommon.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.di.CoreInjector
import com.fenmelio.appconsent.core.provider.ConsentProvider

internal class ConsentProviderFactory(
    private val coreInjector: CoreInjector,
    private val common: AppConsentCommon
) : () -> ConsentProvider {

    override fun invoke(): ConsentProvider {
        return coreInjector.provideConsentProvider(common.context)
    }
}
