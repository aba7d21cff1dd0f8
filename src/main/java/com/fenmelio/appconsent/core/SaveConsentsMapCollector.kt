/*
 * Forwards each Boolean downstream unchanged, optionally updating the consent listener first.
 */
package com.fenmelio.appconsent.core

import kotlinx.coroutines.flow.FlowCollector

class SaveConsentsMapCollector(
    private val downstream: FlowCollector<Boolean>,
    private val notifyNoticeListener: Boolean,
    private val common: AppConsentCommon
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (notifyNoticeListener) {
            // The update reads the current stored state and finishes before the value goes
            // downstream.
            common.setMConsentListener(common.mStateDao.getState())
        }
        downstream.emit(value)
    }
}
