/*
 * Shows a single-pane toolbar screen whose fragment is chosen by the intent's component_key, and
 * passes all the intent's extras to that fragment.
 */
package com.vallavel.alliance.components.audioplayer.ui

import android.os.Bundle

import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment

/**
 * Hosts the audio player fragment for the intent's component_key.
 */
class AudioDetailActivity : SinglePaneToolbarActivity() {

    var componentKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the key is already set if onCreatePane runs inside that
        // call.
        componentKey = intent?.extras?.getString("component_key")
        super.onCreate(savedInstanceState)
    }

    override fun onCreatePane(): AllianceFragment {
        // Without a key, a plain AllianceFragment is shown.
        val key = componentKey ?: return AllianceFragment()
        return FragmentProvider.get(this).getFragmentForKey(key, intent?.extras ?: Bundle())
    }
}
