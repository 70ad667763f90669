/*
 * Debug screen host that gives the screen its title and supplies an AllianceDebugFragment built
 * from the extras of the intent that launched this activity.
 */
package com.vallavel.alliance.sys.debug

import android.os.Bundle
import com.vallavel.alliance.ui.activities.base.AllianceBMSActivity
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

class AllianceDebugActivity : AllianceBMSActivity() {

    override fun getScreenTitle(): String {
        return "DEBUG MODE"
    }

    override fun getDebugFragment(args: Bundle): BaseDebugScreenFragment {
        return AllianceDebugFragment.create(intent.extras)
    }
}
