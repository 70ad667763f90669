/*
 * Builds a preference screen from the subclass's XML resource under the given root key, then calls
 * two hooks, first for click handling and then for dynamic values; by default both only log.
 */
package com.vallavel.alliance.ui.fragments.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import timber.log.Timber

abstract class BaseDebugScreenFragment : PreferenceFragmentCompat() {

    private var mRootKey: String? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        mRootKey = rootKey

        setPreferencesFromResource(getPreferenceXmlResId(), rootKey)
        setupClickablePreferences()
        reloadDynamicPreferences()
    }

    abstract fun getPreferenceXmlResId(): Int

    open fun setupClickablePreferences() {
        Timber.v("This screen has no clickable preferences to setup.")
    }

    open fun reloadDynamicPreferences() {
        Timber.v("This screen has no dynamic preferences to setup.")
    }

    /**
     * Posts to the main looper so that background work can set summaries; a null preference is
     * ignored.
     */
    protected fun updatePreferenceSummaryMainThread(pref: Preference?, summary: String?) {
        Handler(Looper.getMainLooper()).post {
            pref?.summary = summary
        }
    }

    /**
     * The extension compiles to the same JVM signature as the two-argument member, so JvmName
     * gives it a distinct name.
     */
    @JvmName("updateSummaryMainThread") protected fun Preference?.updatePreferenceSummaryMainThread(summary: String?) = updatePreferenceSummaryMainThread(this, summary)
}
