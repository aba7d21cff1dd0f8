/*
 * Holds a vendor's id, name, policy URL and six lists of integer ids. One constructor takes every
 * value directly; the other parses a JSON object, reading each scalar in its own try and each list
 * from its own array key, so a missing or malformed entry affects only that field and leaves the
 * rest filled. Lists absent from the JSON come out empty.
 */
package com.lanrovo.helper.models

import org.json.JSONArray
import org.json.JSONObject

class Vendor {
    var id: Int = 0
    var name: String = ""
    var policyUrl: String = ""
    var purposeIds: List<Int> = listOf()
    var purposeSpecialIds: List<Int> = listOf()
    var legIntPurposeIds: List<Int> = listOf()
    var featureIds: List<Int> = listOf()
    var featureSpecialIds: List<Int> = listOf()
    var externalpurpose: List<Int> = listOf()

    /**
     * The two special-id lists arrive as featureSpIds then purposeSpIds and land in
     * featureSpecialIds and purposeSpecialIds; the lists are stored as passed, not copied, so
     * later changes by a caller to a mutable list show here.
     */
    constructor(
        id: Int,
        name: String,
        policyUrl: String,
        purposeIds: List<Int>,
        legIntPurposeIds: List<Int>,
        featureIds: List<Int>,
        featureSpIds: List<Int>,
        purposeSpIds: List<Int>,
        externalpurpose: List<Int>
    ) {
        this.id = id
        this.name = name
        this.policyUrl = policyUrl
        this.purposeIds = purposeIds
        this.legIntPurposeIds = legIntPurposeIds
        this.featureIds = featureIds
        featureSpecialIds = featureSpIds
        purposeSpecialIds = purposeSpIds
        this.externalpurpose = externalpurpose
    }

    constructor(jsonObject: JSONObject) {
        try {
            id = jsonObject.getInt("id")
        } catch (ignore: Exception) { }
        try {
            name = jsonObject.getString("name")
        } catch (ignore: Exception) { }
        try {
            policyUrl = jsonObject.getString("policyUrl")
        } catch (ignore: Exception) { }

        // Each array is copied element by element into a fresh list; if an element fails getInt
        // the loop stops there and the list keeps what was read, so [3, 7, "x", 9] yields [3, 7].
        var tmp = mutableListOf<Int>()
        try {
            val array: JSONArray = jsonObject.getJSONArray("purposes")
            val n = array.length()
            for (i in 0 until n) {
                tmp.add(array.getInt(i))
            }
        } catch (ignore: Exception) { }
        purposeIds = tmp

        // A new list is made before each array so the previous field's list is not appended to.
        tmp = mutableListOf()
        try {
            val array: JSONArray = jsonObject.getJSONArray("features")
            val n = array.length()
            for (i in 0 until n) {
                tmp.add(array.getInt(i))
            }
        } catch (ignore: Exception) { }
        featureIds = tmp

        tmp = mutableListOf()
        try {
            val array: JSONArray = jsonObject.getJSONArray("legIntPurposes")
            val n = array.length()
            for (i in 0 until n) {
                tmp.add(array.getInt(i))
            }
        } catch (ignore: Exception) { }
        legIntPurposeIds = tmp

        tmp = mutableListOf()
        try {
            val array: JSONArray = jsonObject.getJSONArray("specialPurposes")
            val n = array.length()
            for (i in 0 until n) {
                tmp.add(array.getInt(i))
            }
        } catch (ignore: Exception) { }
        purposeSpecialIds = tmp

        tmp = mutableListOf()
        try {
            val array: JSONArray = jsonObject.getJSONArray("specialFeatures")
            val n = array.length()
            for (i in 0 until n) {
                tmp.add(array.getInt(i))
            }
        } catch (ignore: Exception) { }
        featureSpecialIds = tmp

        tmp = mutableListOf()
        try {
            // This key is spelled "externalpurpose" in lower case, unlike the camel-case keys read
            // above.
            val array: JSONArray = jsonObject.getJSONArray("externalpurpose")
            val n = array.length()
            for (i in 0 until n) {
                tmp.add(array.getInt(i))
            }
        } catch (ignore: Exception) { }
        externalpurpose = tmp
    }

    override fun toString(): String {
        return "Vendor{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", policyUrl='" + policyUrl + '\'' +
                ", purposeIds=" + purposeIds +
                ", featureSpecialIds=" + featureSpecialIds +
                ", legIntPurposeIds=" + legIntPurposeIds +
                ", featureIds=" + featureIds +
                ", externalpurpose=" + externalpurpose +
                '}'
    }
}
