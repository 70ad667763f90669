/*
 * Presents a preference-backed debug screen that sends test exceptions to Crashlytics and Sentry
 * when tapped, and turns Timber logging on or off when the logging switch changes. Click listeners
 * are attached in setupClickablePreferences. The change listener is registered on the default
 * SharedPreferences only between onResume and onPause, so a change made while the fragment is
 * paused is not acted on.
 */
package com.vallavel.alliance.sys.debug.logging

import android.content.SharedPreferences
import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceManager

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.sentry.Sentry

class LoggingDebugFragment : BaseDebugScreenFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        /**
         * Key whose boolean value decides between planting and uprooting the Timber logging tree
         * in onSharedPreferenceChanged.
         */
        const val LOGGING_ENABLED = "preference_logging_enabled"
        const val CRASHLYTICS_TEST = "preference_simulate_crashlytics_exception"
        const val SENTRY_TEST = "preference_simulate_sentry_exception"

        @JvmStatic
        fun create(args: Bundle? = Bundle()) = LoggingDebugFragment().apply {
            arguments = args
        }
    }

    override fun getPreferenceXmlResId() = R.xml.logging_debug_preferences

    override fun setupClickablePreferences() {
        // Simulate Crashlytics Exception
        findPreference<Preference>(CRASHLYTICS_TEST)?.apply {
            setOnPreferenceClickListener {
                // Records the exception as non-fatal, so the app keeps running; returning true
                // marks the click as handled.
                FirebaseCrashlytics.getInstance().recordException(Exception("Crashlytics Test Exception"))
                true
            }
        }

        // Simulate Sentry Exception
        findPreference<Preference>(SENTRY_TEST)?.apply {
            setOnPreferenceClickListener {
                // The Hint carries a "hint" entry that travels with the captured event, marking it
                // as raised from this screen.
                Sentry.captureException(Exception("Sentry Test Exception"), io.sentry.Hint().apply { set("hint", "Caused from Debug Screen") })
                true
            }
        }
    }

    /**
     * Listen to any SharedPreferences changes
     */
    override fun onResume() {
        super.onResume()
        // Uses the default preference file, so only keys stored there reach
        // onSharedPreferenceChanged.
        PreferenceManager.getDefaultSharedPreferences(activity)
            .registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Unregister the SharedPreferencesListener when the user navigates to another Fragment or Activity
     */
    override fun onPause() {
        super.onPause()
        PreferenceManager.getDefaultSharedPreferences(activity)
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        when (key) {
            LOGGING_ENABLED -> {
                // The false default applies only when the key has been removed, which uproots the
                // tree.
                val enabled = sharedPreferences.getBoolean(LOGGING_ENABLED, false)
                if (enabled) {
                    CoreModule.plantTimberLoggingTree()
                } else {
                    CoreModule.uprootTimberLoggingTree()
                }
            }
        }
    }
}
