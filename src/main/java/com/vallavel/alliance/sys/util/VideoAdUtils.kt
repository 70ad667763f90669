package com.vallavel.alliance.sys.util

import android.content.Context
import androidx.preference.PreferenceManager
import com.vallavel.alliance.constants.Components

object VideoAdUtils {

    /**
     * The VAST ad tag with a fresh correlator, so each video view counts as a new ad page view; null
     * for a blank tag. The correlator used is kept in the preferences.
     */
    fun getVastUrl(context: Context, vastUrl: String?): String? {
        if (vastUrl.isNullOrBlank()) return null
        val correlator = System.currentTimeMillis().toString()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(Components.Media.Preferences.CORRELATOR, correlator).apply()
        val url = vastUrl.replace(Regex("([?&])correlator=[^&]*&?"), "$1").trimEnd('&', '?')
        return url + (if (url.contains('?')) "&" else "?") + "correlator=$correlator"
    }
}
