/*
 * Reuses the developer settings host with its own title and fragment, keeping its nested-screen
 * and back handling.
 */
package com.vallavel.alliance.sys.debug.sdkinfo

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.vallavel.alliance.sys.debug.developer.DeveloperPreferencesActivity

/**
 * Hosts the list of SDK versions.
 */
class DeveloperSdkInfoActivity : DeveloperPreferencesActivity() {

    override val screenTitle = "SDK Info"

    override fun createFragment(args: Bundle): PreferenceFragmentCompat = SdkInfoPreferenceFragment.create(args)
}
