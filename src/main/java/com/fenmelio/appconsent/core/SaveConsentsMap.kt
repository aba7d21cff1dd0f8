/*
 * Passes a Boolean flow through unchanged, but when notifyNoticeListener is set each value first
 * triggers a consent-listener update via SaveConsentsMapCollector.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveConsentsMap(
    private val source: Flow<Boolean>,
    private val notifyNoticeListener: Boolean,
    private val common: AppConsentCommon
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SaveConsentsMapCollector(collector, notifyNoticeListener, common))
    }
}
