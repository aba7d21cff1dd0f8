/*
 * Ignores its Boolean argument and returns the consent repository's update-check flow for the app
 * key.
 */
package com.fenmelio.appconsent.core

import ac.Api

import kotlinx.coroutines.flow.Flow

class AppConsentCommonCheckForUpdateSource(val common: AppConsentCommon) : suspend (Boolean) -> Flow<Api.HelloReply> {
    override suspend fun invoke(value: Boolean): Flow<Api.HelloReply> {
        return common.mConsentRepository.checkForUpdate(common.appKey)
    }
}
