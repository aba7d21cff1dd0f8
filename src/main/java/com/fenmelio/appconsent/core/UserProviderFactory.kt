/*
 * Function object yielding a UserProvider: invoke asks the CoreInjector for one, using the context
 * held by common.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.di.CoreInjector
import com.fenmelio.appconsent.core.provider.UserProvider

internal class UserProviderFactory(
    private val coreInjector: CoreInjector,
    private val common: AppConsentCommon
) : () -> UserProvider {

    override fun invoke(): UserProvider {
        return coreInjector.provideUserProvider(common.context)
    }
}
