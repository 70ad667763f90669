package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sys.debug.logging.LoggingDebugActivity
import com.vallavel.alliance.sys.util.android.PackageUtils

/**
 * Handles the deep links whose host it is registered under with ProviderManager.
 */
interface DeepLinkable {
    fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        // The default opens the logging debug screen ("logging-debug" registers no handler of its own).
        context?.let { PackageUtils.safeLaunchIntent(it, Intent(it, LoggingDebugActivity::class.java).putExtras(args)) }
    }
}
