/*
 * Builds a Feature from a JSON object, reading id, name and description (key "descriptionLegal")
 * each in its own try, so a missing or unconvertible value keeps its default of 0 or empty string.
 */
package com.lanrovo.helper.models

import org.json.JSONObject

class Feature(jsonObject: JSONObject) {
    var id = 0
    var name: String = ""
    var description: String = ""

    init {
        try {
            id = jsonObject.getInt("id")
        } catch (ignore: Exception) { }
        try {
            name = jsonObject.getString("name")
        } catch (ignore: Exception) {}
        try {
            description = jsonObject.getString("descriptionLegal")
        } catch (ignore: Exception) { }
    }

    override fun toString(): String {
        return "Feature{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}'
    }
}
