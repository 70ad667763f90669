package com.vallavel.alliance.sys.hivemind

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sys.debug.hivemind.HivemindDebugActivity
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable

/**
 * The `hivemind-debug` deep link: opens the Hivemind debug screen.
 */
class HiveMindDebugScreen : DeepLinkable {
    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        context?.startActivity(Intent(context, HivemindDebugActivity::class.java))
    }
}
