/*
 * Decides when to fetch the CMP again and whether the consent page id has changed. shouldGetCmp
 * combines the success and attempt dates stored by CmpStore with hour intervals from the remote
 * banner config.
 */
package com.lorveria.cmp

import android.content.Context
import com.lorveria.cmp.model.CmpPreferences
import com.lorveria.cmp.model.ConsentConfig
import com.lorveria.helper.DateFormatHelper
import com.lorveria.helper.LogManager
import com.lorveria.metadata.cache.RemoteParameters
import com.lorveria.metadata.cache.sections.ConsentConfig as BannerConfig
import java.util.concurrent.TimeUnit

internal object CmpUtils {

    fun shouldGetCmp(context: Context): Boolean {
        val lastCmpAttemptDate = CmpStore.getLastCmpAttemptDate(context)
        val lastCmpSuccessDate = CmpStore.getLastCmpSuccessDate(context)
        val config: BannerConfig = RemoteParameters.getInstance(context).banner
        // Intervals arrive in hours and are compared in milliseconds, so 24 becomes 86,400,000.
        val successInterval = TimeUnit.HOURS.toMillis(
            config.getPostTimeInterval()
                .toLong()
        )
        val attemptInterval = TimeUnit.HOURS.toMillis(
            config.getAttemptPostTimeInterval().toLong()
        )
        LogManager.logInternal(LOG_TAG, "    - should get Cmp: ", LogManager.Level.DEBUG)
        return DateFormatHelper.isAnyIntervalElapsed(
            lastCmpSuccessDate,
            successInterval,
            lastCmpAttemptDate,
            attemptInterval
        )
    }

    @JvmStatic
    fun isConsentPageIdChanged(consentConfig: ConsentConfig, cmpState: CmpPreferences): Boolean {
        val newId = consentConfig.consentPageId
        // The new page id is compared with the CmpPreferences consentUrl value; in CmpState that
        // is the string written by setEulaVersion.
        val lastId = cmpState.consentUrl
        // Two nulls count as unchanged and one null as changed, so "abc" against null gives true.
        val result = if (newId == null && lastId == null) {
            false
        } else if (newId == null || lastId == null) {
            true
        } else {
            newId != lastId
        }
        LogManager.logInternal(
            LOG_TAG,
            "    - checkConsentPageIdChanged: $result (last $lastId new $newId)",
            LogManager.Level.DEBUG
        )
        return result
    }

    private const val LOG_TAG = "CmpManagerUtils"
}
