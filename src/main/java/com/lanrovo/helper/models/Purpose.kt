/*
 * Holds a purpose's id, name and description, filled either directly from three values or by
 * parsing a JSON object; the class is open for subclassing.
 */
package com.lanrovo.helper.models

import org.json.JSONObject

open class Purpose {
    var id: Int = 0
    var name: String = ""
    var description: String = ""
    constructor(mId: Int, mName: String, mDescription: String) {
        id = mId
        name = mName
        description = mDescription
    }

    /**
     * Instantiate a Purpose from json object
     * @param purposeObject
     */
    constructor(purposeObject: JSONObject) {
        // Each key is read in its own try, so a missing one keeps its default while the others are
        // still filled; the description comes from the "descriptionLegal" key.
        try {
            id = purposeObject.getInt("id")
        } catch (ignore: Exception) { }
        try {
            name = purposeObject.getString("name")
        } catch (ignore: Exception) { }
        try {
            description = purposeObject.getString("descriptionLegal")
        } catch (ignore: Exception) { }
    }

    override fun toString(): String {
        return "Purpose{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}'
    }
}
