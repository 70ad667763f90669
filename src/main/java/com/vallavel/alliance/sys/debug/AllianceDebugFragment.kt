/*
 * Supplies the debug preference XML to the base screen and wires its debug-mode entry, so that
 * entry's summary reports the DebugUtil flag and a click flips it.
 */
package com.vallavel.alliance.sys.debug

import android.os.Bundle
import androidx.preference.Preference
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

class AllianceDebugFragment : BaseDebugScreenFragment() {

    companion object {
        @JvmStatic
        fun create(args: Bundle? = Bundle()): AllianceDebugFragment {
            val frag = AllianceDebugFragment()
            frag.arguments = args
            return frag
        }
    }

    override fun getPreferenceXmlResId() = R.xml.alliance_debug_preferences

    override fun setupClickablePreferences() {
        findPreference<Preference>("preference_enable_debug_mode")?.apply {
            // The summary is set from the flag's state at setup.
            summary = if (DebugUtil.isDebug())  "ENABLED (click to disable)" else "OFF (click to enable)"
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                DebugUtil.toggle()
                // The flag is read back after toggling rather than assumed inverted, so the text
                // matches whatever DebugUtil now reports.
                it.summary = when (DebugUtil.isDebug()) {
                    true -> "ENABLED (click to disable)"
                    false -> "OFF (click to enable)"
                }
                // Returning true marks the click as handled.
                return@OnPreferenceClickListener true
            }
        }
    }
}
