/*
 * Yields an XChangeProvider when invoked; the injector receives common.context as read at that
 * moment, so a later context value is used.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.di.CoreInjector
import com.fenmelio.appconsent.core.provider.XChangeProvider

internal class XChangeProviderFactory(
    private val coreInjector: CoreInjector,
    private val common: AppConsentCommon
) : () -> XChangeProvider {

    override fun invoke(): XChangeProvider {
        return coreInjector.provideXChangeProvider(common.context)
    }
}
