package com.lorveria.helper

import android.content.Context
import com.lorveria.iab.ConsentPreferences
import org.json.JSONObject

/** Stand-in for the location SDK's JSON helpers (not in the bundled sources). */
object JsonUtils {

    /** Whether consent is stored for this IAB stack id (CmpStore saves it under "stack<id>"). */
    @JvmStatic
    fun hasValue(context: Context, stackId: String): Boolean = ConsentPreferences.getBooleanPref(context, "stack$stackId")

    /** The keys of both objects, the second's winning; either may be null. */
    @JvmStatic
    fun merge(first: JSONObject?, second: JSONObject?): JSONObject {
        val merged = JSONObject()
        listOfNotNull(first, second).forEach { json -> json.keys().forEach { merged.put(it, json.get(it)) } }
        return merged
    }

    /** For logs: each nested object or array is replaced by its size. */
    @JvmStatic
    fun compact(json: JSONObject): JSONObject {
        val compact = JSONObject()
        json.keys().forEach { key ->
            val value = json.get(key)
            compact.put(key, (value as? JSONObject)?.length() ?: (value as? org.json.JSONArray)?.length() ?: value)
        }
        return compact
    }

    /** The object without its JSON null entries. */
    @JvmStatic
    fun normalize(json: JSONObject?): JSONObject? {
        json ?: return null
        json.keys().asSequence().toList().filter { json.isNull(it) }.forEach { json.remove(it) }
        return json
    }
}
