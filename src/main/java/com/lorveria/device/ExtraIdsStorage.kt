/*
 * Persists the extra IDs as one object under a single preferences key. Loading never returns null:
 * it falls back to a newly constructed SPTExtraIds when nothing is stored.
 */
package com.lorveria.device

import android.content.Context
import com.lorveria.helper.SharedPrefHelper
import com.lorveria.toolbox.SPTExtraIds

object ExtraIdsStorage {
    private const val EXTRA_IDS_KEY = "SPT_EXTRA_IDS"

    @JvmStatic
    fun saveExtraIds(context: Context, extraIds: SPTExtraIds) {
        SharedPrefHelper.saveObject(context, EXTRA_IDS_KEY, extraIds)
    }

    @JvmStatic
    fun loadExtraIds(context: Context): SPTExtraIds {
        return SharedPrefHelper.getObject(
            context,
            EXTRA_IDS_KEY,
            SPTExtraIds::class.java
        ) ?: SPTExtraIds()
    }
}
