/*
 * Converts JSON object text into string-to-string maps. Malformed text yields an empty map. A
 * failure while reading values stops the copy and returns the entries gathered so far.
 */
package com.vallavel.alliance.sys.extensions

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

fun String.fromJSONToMap(): Map<String, String> {
    return try {
        val json = JSONObject(this)

        return json.toMap()
    } catch (exception: JSONException) {
        mutableMapOf()
    }
}

fun String.fromJSONToMapNotNull(): Map<String, String> {
    return try {
        val json = JSONObject(this)

        return json.toMapNotNull()
    } catch (exception: JSONException) {
        mutableMapOf()
    }
}

fun JSONObject.toMap(): Map<String, String> {
    val map: MutableMap<String, String> = mutableMapOf()
    try {
        keys().forEach {
            // getString turns numbers and booleans into their text form, so {"a":1,"b":true} gives
            // a to "1" and b to "true".
            map[it] = getString(it)
        }
    } catch (e: Exception) {
        Timber.w(e.message)
    }
    return map
}

fun JSONObject.toMapNotNull(): Map<String, String> {
    val map: MutableMap<String, String> = mutableMapOf()
    try {
        keys().forEach {
            val value = getString(it)
            map[it] = value
        }
    } catch (e: Exception) {
        Timber.w(e.message)
    }
    return map
}
