/*
 * Debug activity that supplies the OTT debug fragment, passing its bundle through, and the screen
 * title.
 */
package com.vallavel.alliance.components.ott.ui.debug

import android.os.Bundle
import com.vallavel.alliance.ui.activities.base.AllianceBMSActivity
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

class OTTDebugActivity : AllianceBMSActivity() {
    override fun getDebugFragment(bundle: Bundle): BaseDebugScreenFragment {
        return OTTDebugFragment.create(bundle)
    }

    override fun getScreenTitle(): String {
        return "OTT Debug"
    }
}
