/*
 * Debug screen whose content is the fragment that HivemindDebugFragment.create builds from the
 * given arguments, under a fixed title.
 */
package com.vallavel.alliance.sys.debug.hivemind

import android.os.Bundle

import com.vallavel.alliance.ui.activities.base.AllianceBMSActivity
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

/**
 * Debugging Activity that hosts the [HivemindDebugFragment]
 */
class HivemindDebugActivity : AllianceBMSActivity() {

    /**
     * The incoming args are handed on unchanged as the fragment's arguments.
     */
    override fun getDebugFragment(args: Bundle): BaseDebugScreenFragment {
        return HivemindDebugFragment.create(args)
    }

    override fun getScreenTitle(): String {
        return "Hivemind Debug"
    }
}
