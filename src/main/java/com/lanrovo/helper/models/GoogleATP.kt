/*
 * Builds a record from a JSON object with an id, a name and a policy URL; each key is read in its
 * own try, so a missing or unconvertible value leaves 0 or an empty string.
 */
package com.lanrovo.helper.models

import org.json.JSONObject

class GoogleATP(jsonObject: JSONObject) {
    var id = 0
    var name: String = ""
    var policyUrl: String = ""

    init {
        try {
            id = jsonObject.getInt("id")
        } catch (ignore: Exception) { }
        try {
            name = jsonObject.getString("name")
        } catch (ignore: Exception) { }
        try {
            policyUrl = jsonObject.getString("policyUrl")
        } catch (ignore: Exception) { }
    }

    override fun toString(): String {
        return "Vendor{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", policyUrl='" + policyUrl + '\'' +
                '}'
    }

}
