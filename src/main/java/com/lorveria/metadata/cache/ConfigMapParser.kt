/*
 * Flattens the "config" object of a response into a Map and returns null for an empty response or
 * an empty config. Only top-level keys are copied, and nested values stay as JSON.
 */
package com.lorveria.metadata.cache

import org.json.JSONObject

internal object ConfigMapParser {

    fun parseConfig(jsonResponse: JSONObject): Map<String, Any>? {
        if(jsonResponse.length() == 0) {
            return null
        }
        jsonResponse.getJSONObject("config")?.takeIf { it.length() > 0 }?.let{
            val map = HashMap<String, Any>()

            val keysItr = jsonResponse.getJSONObject("config").keys()
            while(keysItr.hasNext()) {
                val key = keysItr.next()
                val value: Any = jsonResponse.getJSONObject("config").get(key)
                map[key] = value

            }
            return map.toMap()
        } ?:return null
    }
}
