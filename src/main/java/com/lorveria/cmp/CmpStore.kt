/*
 * Keeps the CMP fetch timestamps in shared preferences and writes consents received from the CMP
 * into the consent store. storeCmpConsents walks the purposes and vendors arrays of a JSON object.
 * Each purpose goes to updatePurposeConsents, which recurses into mapped_purposes so that nested
 * purposes are saved too. Errors are logged, not thrown.
 */
package com.lorveria.cmp

import android.content.Context
import com.lorveria.consents.ConsentsManager
import com.lorveria.helper.LogManager
import com.lorveria.helper.SharedPrefHelper
import com.lorveria.iab.ConsentStateHolder
import com.lorveria.iab.IabConsentReader
import org.json.JSONException
import org.json.JSONObject

internal object CmpStore {

    fun getLastCmpAttemptDate(context: Context): Long {
        return SharedPrefHelper.getLong(
            context,
            "CmpManagerStoreLAST_GET_CMP_ATTEMPT_DATE"
        )
    }

    fun getLastCmpSuccessDate(context: Context): Long {
        return SharedPrefHelper.getLong(
            context,
            "CmpManagerStoreLAST_GET_CMP_SUCCESS_DATE"
        )
    }

    fun setLastCmpAttemptDate(context: Context, date: Long) {
        SharedPrefHelper.saveLong(context, "CmpManagerStoreLAST_GET_CMP_ATTEMPT_DATE", date)
    }

    fun setLastCmpSuccessDate(context: Context, date: Long) {
        SharedPrefHelper.saveLong(context, "CmpManagerStoreLAST_GET_CMP_SUCCESS_DATE", date)
        // A success resets the stored attempt date to 0, so the next attempt check starts from
        // that zero value instead of the last try.
        CmpStore.setLastCmpAttemptDate(context, 0)
    }

    @JvmStatic
    fun storeCmpConsents(context: Context, consentsJson: String?, consentManager: ConsentsManager): Unit =
        with(consentManager.consentStore) {
            try {
                // with is inline, so this return exits storeCmpConsents itself and nothing is
                // stored.
                if (consentsJson == null) return

                val jsonData = JSONObject(consentsJson)
                if (jsonData.has("purposes")) {
                    val purposesJsonArray = jsonData.getJSONArray("purposes")
                    for (i in 0 until purposesJsonArray.length()) {
                        // A JSONException inside one purpose is caught by updatePurposeConsents
                        // and does not stop the others. One raised here, such as for a non-object
                        // entry, ends the whole walk, vendors included.
                        updatePurposeConsents(
                            context,
                            purposesJsonArray.getJSONObject(i),
                            this
                        )
                    }
                }
                if (jsonData.has("vendors")) {
                    val vendorsJsonArray = jsonData.getJSONArray("vendors")
                    for (i in 0 until vendorsJsonArray.length()) {
                        val vendor = vendorsJsonArray.getJSONObject(i)
                        if (vendor.has("consent") && vendor.has("storage_key")) {
                            // A vendor is saved only when both keys are present; optBoolean reads
                            // a value that is neither a boolean nor its string form as false.
                            saveConsent(vendor.optBoolean("consent"), vendor.getString("storage_key"), context)
                        }
                    }
                }
            } catch (e: JSONException) {
                LogManager.logInternal(
                    TAG,
                    "Could not storeCmpConsents: $e",
                    LogManager.Level.ERROR
                )
            }
        }

    private fun updatePurposeConsents(
        context: Context,
        purposeJson: JSONObject,
        consentStorage: ConsentStateHolder
    ) {
        try {
            if (purposeJson.has("consent") && purposeJson.has("storage_key")) {
                consentStorage.saveConsent(
                    purposeJson.optBoolean("consent"),
                    purposeJson.getString("storage_key"),
                    context
                )
            }
            // A purpose with no mapped purposes, or with a JSON null there, stops after its own
            // consent is saved, and no stack key is written for it.
            if (!purposeJson.has("mapped_purposes") || purposeJson.isNull("mapped_purposes")) {
                return
            }
            if (purposeJson.has("consent")) {
                // The stack key is built from iab_id, so 3 gives "stack3", and it is saved through
                // a new IabConsentReader rather than the passed store. A missing iab_id throws
                // here, which skips the mapped purposes.
                val mappingStorageKey = "stack" + purposeJson.getString("iab_id")
                IabConsentReader().saveConsent(
                    purposeJson.optBoolean("consent"),
                    mappingStorageKey,
                    context
                )
            }
            val mappedPurposes = purposeJson.getJSONArray("mapped_purposes")
            for (i in 0 until mappedPurposes.length()) {
                updatePurposeConsents(
                    context,
                    mappedPurposes.getJSONObject(i),
                    consentStorage
                )
            }
        } catch (e: JSONException) {
            LogManager.logInternal(
                TAG,
                "Could not updatePurposeConsents: $e",
                LogManager.Level.ERROR
            )
        }
    }

    private val TAG = "CmpManagerStore"
}
