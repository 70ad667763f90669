/*
 * Wraps the app's default SharedPreferences behind static calls. Each companion method fetches the
 * single PreferenceUtil instance and forwards to a private *Impl method on it. The instance is
 * made by init(context), or on first use from CoreModule.appContext if init was not called. Reads
 * fall back to the caller's default when a key is missing. Writes pick the typed setter from the
 * runtime type of the value, and a null value removes the key.
 */
package com.vallavel.alliance.sys.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.vallavel.alliance.sys.bootstrap.CoreModule

/**
 *  Utility class to store and retrieve preferences; implemented as
 *  a singleton
 *
 */
class PreferenceUtil(c: Context) {

    private val mContext : Context
    var sharedPreferences: SharedPreferences

    init {
        // Only the application context is kept, so the singleton holds no reference to an
        // Activity.
        mContext = c.applicationContext
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
    }

    private fun containsImpl(key: String) : Boolean {
        return sharedPreferences.contains(key)
    }

    private fun getStringImpl(key: String, defaultValue: String? = null) : String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    private fun getBooleanImpl(key: String, defaultValue: Boolean = false) : Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    private fun getLongImpl(key: String, defaultValue: Long = 0) : Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    private fun getIntImpl(key: String, defaultValue: Int = 0) : Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    private fun getFloatImpl(key: String, defaultValue: Float = 0f) : Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }

    private fun filterPreferencesImpl(filter: String? = null) : Map<String, Any?> {
        if (filter != null) {
            // Matches a substring anywhere in the key; for example, filter "intro" matches
            // "user_seen_intro_screens".
            return sharedPreferences.all.filter { it.key.contains(filter) }
        }

        // mapKeys with the identity returns a new map that holds every entry.
        return sharedPreferences.all.mapKeys { it.key }
    }

    /**
     * Values of any type other than String, Boolean, Long, Int or Float are not written, but the
     * editor is still committed or applied. For example, a Double stores nothing.
     */
    private fun putImpl(key: String, value: Any? = null, immediate: Boolean = false) {
        with (sharedPreferences.edit()) {
            when(value) {
                is String -> this.putString(key, value)
                is Boolean -> this.putBoolean(key, value)
                is Long -> this.putLong(key, value)
                is Int -> this.putInt(key, value)
                is Float -> this.putFloat(key, value)
                else -> {}
            }

            // A null value deletes the key instead of storing null.
            if (value == null) {
                remove(key)
            }

            // commit writes synchronously and blocks the caller. apply updates memory at once and
            // writes to disk in the background.
            if (immediate) {
                commit()
            } else {
                apply()
            }
        }
    }

    private fun remove(key: String, immediate: Boolean = false) {
        (sharedPreferences.edit()).run {
            remove(key)

            if (immediate) {
                commit()
            } else {
                apply()
            }
        }
    }

    companion object {
        private lateinit var instance: PreferenceUtil

        @JvmStatic fun init(c: Context) {
            instance = PreferenceUtil(c.applicationContext)
        }

        @JvmStatic fun get(): PreferenceUtil {
            // Lazy fallback for code that runs before init(c).
            return if (!this::instance.isInitialized) {
                instance = PreferenceUtil(CoreModule.appContext)
                instance
            } else {
                instance
            }
        }

        @JvmStatic fun contains(key: String) : Boolean {
            return get().containsImpl(key)
        }

        @JvmStatic fun getString(key: String, defaultValue: String? = null) : String? {
            return get().getStringImpl(key, defaultValue)
        }

        @JvmStatic fun getNNString(key: String, defaultValue: String = "") : String {
            // The elvis operator keeps the declared non-null return type for the platform String?
            // result.
            return get().getStringImpl(key, defaultValue) ?: ""
        }

        @JvmStatic fun getBoolean(key: String, defaultValue: Boolean = false) : Boolean {
            return get().getBooleanImpl(key, defaultValue)
        }

        @JvmStatic fun getLong(key: String, defaultValue: Long = 0) : Long {
            return get().getLongImpl(key, defaultValue)
        }

        @JvmStatic
        fun getInt(key: String, defaultValue: Int = 0) : Int {
            return get().getIntImpl(key, defaultValue)
        }

        @JvmStatic
        fun filterPreferences(filter: String? = null) : Map<String, Any?> {
            return get().filterPreferencesImpl(filter)
        }

        /**
         * Defaults to the asynchronous apply; passing immediate = true commits instead, as
         * updateNotification does.
         */
        @JvmStatic
        fun put(key: String, value: Any?, immediate: Boolean = false) {
            get().putImpl(key, value, immediate)
        }
    }
}
