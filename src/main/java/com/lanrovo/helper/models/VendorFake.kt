/*
 * Builds a vendor record from an org.json JSONObject, reading each field in its own try block so a
 * missing or mistyped key falls back to 0, an empty string or an empty list without failing the
 * other fields. The Gson @SerializedName keys match the names the constructor reads by hand
 * through org.json. All fields are public vars, so callers can change them after construction.
 */
package com.lanrovo.helper.models

import com.google.gson.annotations.SerializedName

import org.json.JSONArray
import org.json.JSONObject

class VendorFake(jsonObject: JSONObject) {

    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("policyUrl")
    var policyUrl: String = ""

    @SerializedName("purposes")
    var purposeIds: MutableList<Int> = mutableListOf()

    @SerializedName("externalpurpose")
    var externalpurpose: MutableList<Int> = mutableListOf()

    @SerializedName("specialPurposes")
    var purposeSpecialIds: MutableList<Int> = mutableListOf()

    @SerializedName("specialFeatures")
    var featureSpecialIds: MutableList<Int> = mutableListOf()

    @SerializedName("features")
    var featureIds: MutableList<Int> = mutableListOf()

    init{
        try {
            // getInt throws when "id" is absent or cannot be read as a number, which leaves id at
            // 0.
            this.id = jsonObject.getInt("id")
        } catch (e: Exception) {
            this.id = 0
        }
        try {
            // getString throws when "name" is absent, which leaves name empty.
            this.name = jsonObject.getString("name")
        } catch (e: Exception) {
            this.name = ""
        }
        try {
            this.policyUrl = jsonObject.getString("policyUrl")
        } catch (e: Exception) {
            this.policyUrl = ""
        }
        // On a parse error, the ids read so far are kept
        try {
            // The list is replaced before the key is looked up, so a missing "purposes" key leaves
            // it empty; for an array [1, "x", 3], getInt fails on "x" and the list stays [1].
            this.purposeIds = mutableListOf()
            jsonObject.getJSONArray("purposes").let {
                for (i in 0 until it.length()) {
                    this.purposeIds.add(it.getInt(i))
                }
            }
        } catch (e: Exception) {
        }
        try {
            // The other four arrays are read the same way, each independently of the others.
            this.externalpurpose = mutableListOf()
            jsonObject.getJSONArray("externalpurpose").let {
                for (i in 0 until it.length()) {
                    this.externalpurpose.add(it.getInt(i))
                }
            }
        } catch (e: Exception) {
        }
        try {
            this.purposeSpecialIds = mutableListOf()
            jsonObject.getJSONArray("specialPurposes").let {
                for (i in 0 until it.length()) {
                    this.purposeSpecialIds.add(it.getInt(i))
                }
            }
        } catch (e: Exception) {
        }
        try {
            this.featureSpecialIds = mutableListOf()
            jsonObject.getJSONArray("specialFeatures").let {
                for (i in 0 until it.length()) {
                    this.featureSpecialIds.add(it.getInt(i))
                }
            }
        } catch (e: Exception) {
        }
        try {
            this.featureIds = mutableListOf()
            jsonObject.getJSONArray("features").let {
                for (i in 0 until it.length()) {
                    this.featureIds.add(it.getInt(i))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only id, name, policyUrl and externalpurpose are printed; the purpose, special purpose,
     * special feature and feature id lists are left out.
     */
    override fun toString(): String {
        return "Vendor{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", policyUrl='" + policyUrl + '\'' +
                ", externalpurpose='" + externalpurpose + '\'' +
                '}'
    }
}
