/*
 * Holds the device identifiers put into the device parameters and turns its extra IDs into JSON,
 * giving an empty object when there are none.
 */
package com.lorveria.device

import com.lorveria.toolbox.SPTExtraIds
import org.json.JSONException
import org.json.JSONObject

data class DeviceData(
    var gaid: String? = null,
    var sptid: String? = null,
    var uuidV: String = "00000000-0000-0000-0000-000000000000",
    var extraIds: SPTExtraIds? = null
) {
    @Throws(JSONException::class)
    fun getExtraIdsJson(): JSONObject = DeviceDataUtils.extraIdsToJson(extraIds)
}
