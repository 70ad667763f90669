/*
 * Supplies the title and the debug fragment for a logging debug screen; the incoming args bundle
 * is ignored and a new LoggingDebugFragment with default arguments is returned.
 */
package com.vallavel.alliance.sys.debug.logging

import android.os.Bundle

import com.vallavel.alliance.ui.activities.base.AllianceBMSActivity
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

class LoggingDebugActivity: AllianceBMSActivity() {
    public override fun getScreenTitle(): String {
        return "Logging Debug"
    }

    override fun getDebugFragment(args: Bundle): BaseDebugScreenFragment {
        return LoggingDebugFragment.create()
    }
}
