/*
 * Builds a stack from a JSON object: id, name and description (read from the plain "description"
 * key, not "descriptionLegal") plus three integer id lists taken from the "purposes",
 * "externalPurposes" and "specialFeatures" arrays. Each value is read in its own try, so a bad
 * field only leaves that field at its default.
 */
package com.lanrovo.helper.models

import org.json.JSONArray
import org.json.JSONObject

class Stacks(jsonObject: JSONObject) {
    var id = 0
    var name: String = ""
    var description: String = ""

    val purposeIds: MutableList<Int>
    val externalPurposesIds: MutableList<Int>
    val featureSpIds: MutableList<Int>

    init {
        var tmp = mutableListOf<Int>()
        try {
            id = jsonObject.getInt("id")
        } catch (ignore: Exception) { }
        try {
            name = jsonObject.getString("name")
        } catch (ignore: Exception) { }
        try {
            description = jsonObject.getString("description")
        } catch (ignore: Exception) { }
        // A non-integer element stops the copy at that point, so [1, 2, "a", 4] gives [1, 2], and
        // a missing array gives an empty list.
        try {
            val array: JSONArray = jsonObject.getJSONArray("purposes")
            val n = array.length()
            for (i in 0 until n) {
                tmp.add(array.getInt(i))
            }
        } catch (ignore: Exception) { }
        purposeIds = tmp

        // A fresh list is needed here, otherwise externalPurposesIds would share and extend the
        // list already held by purposeIds.
        tmp = mutableListOf()
        try {
            val array: JSONArray = jsonObject.getJSONArray("externalPurposes")
            val n = array.length()
            for (i in 0 until n) {
                tmp.add(array.getInt(i))
            }
        } catch (ignore: Exception) { }
        externalPurposesIds = tmp

        tmp = mutableListOf()
        try {
            val array: JSONArray = jsonObject.getJSONArray("specialFeatures")
            val n = array.length()
            for (i in 0 until n) {
                tmp.add(array.getInt(i))
            }
        } catch (ignore: Exception) { }
        featureSpIds = tmp
    }

    override fun toString(): String {
        return "Stacks{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}'
    }
}
