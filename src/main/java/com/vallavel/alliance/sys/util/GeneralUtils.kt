package com.vallavel.alliance.sys.util

import android.content.Intent
import android.os.Bundle

import com.vallavel.alliance.data.models.extras.RetrofitErrorBody
import com.google.gson.Gson

import java.util.UUID

import okhttp3.ResponseBody

object GeneralUtils {

    private const val DEVICE_UUID = "device_uuid"

    fun checkBundleBooleanUriParam(bundle: Bundle?, key: String): Boolean {
        // A String value matches "true" ignoring case, so "TRUE" counts. A missing key, a null
        // bundle or any other type gives false.
        return when (val boolVal = bundle?.get(key)) {
            is String -> boolVal.equals("true", true)
            is Boolean -> boolVal
            else -> false
        }
    }

    /**
     * Provide a random UUID per the device, generated once and kept in preferences
     */
    fun getDeviceUUID(): String {
        // The ID is generated once and stored, so every later call returns the same stored value.
        return if (PreferenceUtil.contains(DEVICE_UUID)) {
            PreferenceUtil.getNNString(DEVICE_UUID)
        } else {
            val uuid = UUID.randomUUID().toString()
            PreferenceUtil.put(DEVICE_UUID, uuid)
            uuid
        }
    }

    /**
     * attempts to get the error body of the api
     *
     */
    fun getErrorBody(responseBody: ResponseBody?): RetrofitErrorBody {
        if (responseBody == null) {
            return RetrofitErrorBody()
        }

        return try {
            val gson = Gson()
            // string() reads the body, so it cannot be read again. Malformed JSON or any other
            // exception falls back to an empty RetrofitErrorBody.
            gson.fromJson(responseBody.string(), RetrofitErrorBody::class.java)
        } catch (e: Exception) {
            RetrofitErrorBody()
        }
    }

    /**
     * Builds an args bundle from an intent: all of its extras plus every query parameter of
     * its data uri.
     */
    fun generateArgsFromIntent(intent: Intent): Bundle =
            Bundle().apply {
                // we want to grab all of the passable args and stuff this into an args bundle
                intent.extras?.let { this.putAll(it) }

                // now grab all query params from the intent data and keep them
                intent.data?.queryParameterNames?.forEach { name ->
                    putString(name, intent.data?.getQueryParameter(name))
                }
            }
}
