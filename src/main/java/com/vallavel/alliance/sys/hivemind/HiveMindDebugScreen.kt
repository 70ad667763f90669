package com.vallavel.alliance.sys.hivemind

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sys.debug.hivemind.HivemindDebugActivity
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.util.android.PackageUtils

/**
 * The `hivemind-debug` deep link: opens the Hivemind debug screen.
 */
class HiveMindDebugScreen : DeepLinkable {
    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        // A context that is no Activity, such as the application context, starts it in a new task.
        context?.let { PackageUtils.safeLaunchIntent(it, Intent(it, HivemindDebugActivity::class.java)) }
    }
}
