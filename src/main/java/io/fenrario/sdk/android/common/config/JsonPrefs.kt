/*
 * Flattens a JSON object into SharedPreferences entries, so nested values become flat keys joined
 * by dots. storeJson parses the text and opens the "fenrario-prefs" file, then hands the root
 * object to writeElement. insertIntoKey then recurses through putObject, putArray and
 * putPrimitive.
 */
package io.fenrario.sdk.android.common.config

import android.content.Context
import android.content.SharedPreferences
import io.fenrario.sdk.j.runSafely as runTask
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull

fun Context.storeJson(json: String, key: String) {
    runTask {
        // If the top-level JSON is not an object, this cast throws ClassCastException.
        val expectedObject = Json.parseToJsonElement(json) as JsonObject

        val editor = getSharedPreferences(
            "fenrario-prefs",
            Context.MODE_PRIVATE,
        ).edit()

        editor.writeElement(key, expectedObject)
        // apply only adds or replaces the keys written here, and no other keys in the file are
        // removed.
        editor.apply()
    }
}

/**
 * Inserts a [JsonElement] into [SharedPreferences] under the specified key.
 *
 * This function is capable of handling object, array and primitive layers recursively.
 */
fun SharedPreferences.Editor.writeElement(partialKey: String, element: JsonElement) {
    insertIntoKey(partialKey, element)
}

private fun SharedPreferences.Editor.insertIntoKey(key: String, element: JsonElement) {
    when(element) {
        is JsonObject -> putObject(key, element)
        is JsonArray -> putArray(key, element)
        is JsonPrimitive -> putPrimitive(key, element)
    }
}

private fun SharedPreferences.Editor.putObject(key: String, obj: JsonObject) {
    for ((objectKey, objectValue) in obj) {
        // For example, {"a":{"b":1}} under "k" becomes the key "k.a.b".
        insertIntoKey("$key.$objectKey", objectValue)
    }
}

private fun SharedPreferences.Editor.putArray(key: String, array: JsonArray) {
    // The array length is stored as a float, so [1,"x"] under "k" gives k.#size=2.0, k.#0=1.0 and
    // k.#1="x".
    putFloat("$key.#size", array.size.toFloat())
    array.forEachIndexed { i, element ->
        insertIntoKey("$key.#$i", element)
    }
}

private fun SharedPreferences.Editor.putPrimitive(key: String, prim: JsonPrimitive) {
    when {
        prim.isString -> prim.contentOrNull?.let { putString(key, it) }
        else -> {
            // JsonNull passes neither check, so nothing is written for it.
            prim.booleanOrNull?.let { putBoolean(key, it) }
            prim.floatOrNull?.let { putFloat(key, it) }
        }
    }
}
