/*
 * Holds a debug-mode flag that is saved in preferences together with the time it was enabled, and
 * that expires after `DEBUG_TIMEOUT`. `isDebug()` returns only the in-memory copy. `loadState`
 * must therefore run before the saved flag takes effect, while `toggle` updates both the
 * preference and the copy.
 */
package com.vallavel.alliance.sys.util

import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable

object DebugUtil {
    private var isDebug: Boolean = false
    private const val DEBUG_TIMEOUT = 1000 * 60 * 60 * 24 // 24 hours

    fun loadState() {
        isDebug = if (PreferenceUtil.getBoolean("preference_app_enable_debug", false)) {
            // A missing timestamp reads as 0, so an enabled flag with no timestamp counts as
            // expired.
            if (System.currentTimeMillis() > PreferenceUtil.getLong("preference_app_enable_debug_timestamp", 0) + DEBUG_TIMEOUT) {
                PreferenceUtil.put("preference_app_enable_debug", false)
                PreferenceUtil.put("preference_app_enable_debug_timestamp", System.currentTimeMillis())
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    fun toggle() {
        // Reads the stored preference rather than the cached field. Disabling leaves the old
        // timestamp in place.
        if (PreferenceUtil.getBoolean("preference_app_enable_debug", false)) {
            PreferenceUtil.put("preference_app_enable_debug", false)
            isDebug = false
        } else {
            PreferenceUtil.put("preference_app_enable_debug", true)
            PreferenceUtil.put("preference_app_enable_debug_timestamp", System.currentTimeMillis())
            isDebug = true
        }
    }

    fun isDebug(): Boolean {
        return isDebug
    }

    fun registerLoggingDebugScreen() {
        // allow users to override the logging screen by registering it themselves if need be
        if (!ProviderManager.hasDeepLinkable("logging-debug")) {
            ProviderManager.registerDeepLinkable("logging-debug", object : DeepLinkable {
            })
        }
    }
}
