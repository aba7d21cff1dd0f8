/*
 * Resolves a ConsentRepository on demand: invoke reads common.context at call time and passes it
 * to the CoreInjector, returning whatever it provides.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.di.CoreInjector
import com.fenmelio.appconsent.core.repository.ConsentRepository

internal class ConsentRepositoryFactory(
    private val coreInjector: CoreInjector,
    private val common: AppConsentCommon
) : () -> ConsentRepository {

    override fun invoke(): ConsentRepository {
        return coreInjector.provideConsentRepository(common.context)
    }
}
