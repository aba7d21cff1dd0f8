/*
 * Returns an XchangeRepository from the CoreInjector on each invocation, built from the context
 * currently stored in the shared AppConsentCommon.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.di.CoreInjector
import com.fenmelio.appconsent.core.repository.XchangeRepository

internal class XchangeRepositoryFactory(
    private val coreInjector: CoreInjector,
    private val common: AppConsentCommon
) : () -> XchangeRepository {

    override fun invoke(): XchangeRepository {
        return coreInjector.provideXchangeRepository(common.context)
    }
}
