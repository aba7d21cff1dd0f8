/*
 * Holds an id, name, description and layout string, set either directly from four values or by
 * parsing a JSON object; the class is open for subclassing and has the same fields as Purpose plus
 * layout.
 */
package com.lanrovo.helper.models

import org.json.JSONObject

open class PurposeExternal {
    var id: Int = 0
    var name: String = ""
    var description: String = ""
    var layout: String = ""

    constructor(mId: Int, mName: String, mDescription: String, mLayout: String) {
        id = mId
        name = mName
        description = mDescription
        layout = mLayout
    }

    /**
     * Instantiate a PurposeExternal from json object
     * @param purposeObject
     */
    constructor(purposeObject: JSONObject) {
        // Each key is read in its own try, so a missing or unconvertible value keeps 0 or an empty
        // string without stopping the rest; the description is taken from "descriptionLegal".
        try {
            id = purposeObject.getInt("id")
        } catch (ignore: Exception) { }
        try {
            name = purposeObject.getString("name")
        } catch (ignore: Exception) { }
        try {
            description = purposeObject.getString("descriptionLegal")
        } catch (ignore: Exception) { }
        try {
            layout = purposeObject.getString("layout")
        } catch (ignore: Exception) { }
    }

    override fun toString(): String {
        return "Purpose{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", layout='" + layout + '\'' +
                '}'
    }
}
