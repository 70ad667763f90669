/*
 * Hosts one pane chosen by the component_key extra: a plain AllianceFragment when absent,
 * otherwise FragmentProvider's fragment for that key, given all intent extras.
 */
package com.vallavel.alliance.components.media.galleries

import android.os.Bundle

import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment

class PhotoPagerActivity : SinglePaneToolbarActivity() {

    var componentKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so it is already set if the base builds the pane there.
        componentKey = intent?.extras?.getString("component_key")
        super.onCreate(savedInstanceState)

    }

    override fun onCreatePane(): AllianceFragment {

        if (componentKey == null) {
            return AllianceFragment()
        }

        return FragmentProvider.get(this).getFragmentForKey(
            componentKey!!, intent?.extras ?: Bundle()
        )
    }
}
