/*
 * Toolbar activity variant whose onConfigurationChanged delegates unchanged to the inherited
 * handling.
 */
package com.vallavel.alliance.components

import android.content.res.Configuration

class RotatableComponentToolbarActivity : ComponentToolbarActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
