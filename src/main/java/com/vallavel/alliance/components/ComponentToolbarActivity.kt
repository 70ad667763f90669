/*
 * Hosts one fragment picked from the component key in the launch intent, and sends Back into that
 * fragment's web history when it is a web view that can go back.
 */
package com.vallavel.alliance.components

import android.os.Bundle
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.webview.BaseWebviewFragment

open class ComponentToolbarActivity : SinglePaneToolbarActivity() {

    var componentKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the key is already set for anything the base class runs
        // during creation.
        componentKey = intent?.extras?.getString("component_key")
        super.onCreate(savedInstanceState)
    }

    override fun onCreatePane(): AllianceFragment =
            createPaneForComponentKeyAndIntent(this, intent, componentKey)

    override fun onBackPressed() {
        val webviewFragment = mFragment as? BaseWebviewFragment
        if (webviewFragment?.canGoBack() == true) {
            (mFragment as? BaseWebviewFragment)?.back()
        } else {
            super.onBackPressed()
        }
    }

}
