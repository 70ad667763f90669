/*
 * Shows SDK version entries: the preference hierarchy is inflated from the sdk_preferences XML,
 * then the entries built by PreferenceHelper.generateSDKVersions are appended to the nested screen
 * keyed "sdk_version_preferences". If that key is absent or is not a PreferenceScreen, nothing is
 * added and only the XML content appears.
 */
package com.vallavel.alliance.sys.debug.sdkinfo

import android.os.Bundle
import android.view.View

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import com.vallavel.alliance.components.preference.PreferenceHelper
import com.vallavel.alliance.core.R

class SdkInfoPreferenceFragment : PreferenceFragmentCompat() {

    private var mRootKey: String? = null

    companion object {
        @JvmStatic
        fun create(args: Bundle? = Bundle()) = SdkInfoPreferenceFragment().apply {
            arguments = args
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        mRootKey = rootKey
        setPreferencesFromResource(R.xml.sdk_preferences, rootKey)
        loadSdkInfo()
    }

    private fun loadSdkInfo() {
        val preferenceScreen = preferenceScreen
        val sdkCategory = preferenceScreen.findPreference<Preference>("sdk_version_preferences") as? PreferenceScreen
        sdkCategory?.let { screen ->
            PreferenceHelper.generateSDKVersions(context).forEach(screen::addPreference)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //inject content paddings to prevent list from drawing to entire width of screen
        view?.apply {
            // The padding values are raw pixels, not dp, so the visible inset changes with screen
            // density.
            findViewById<View>(android.R.id.list)?.setPadding(10, 10, 10, 10)
        }
    }
}
