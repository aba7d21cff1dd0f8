/*
 * Supplies a ConfigurationDao on each call by asking the CoreInjector for one built from the
 * context held in common.
 */
package com.fenmelio.appconsent.core

import com.fenmelio.appconsent.core.dao.ConfigurationDao
import com.fenmelio.appconsent.core.di.CoreInjector

internal class ConfigDaoFactory(
    private val coreInjector: CoreInjector,
    private val common: AppConsentCommon
) : () -> ConfigurationDao {

    override fun invoke(): ConfigurationDao {
        return coreInjector.provideConfigDao(common.context)
    }
}
