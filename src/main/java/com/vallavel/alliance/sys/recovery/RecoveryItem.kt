package com.vallavel.alliance.sys.recovery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.util.android.PackageUtils

/**
 * Data structure representation of the recovery UI item / recovery provider instance.
 */
class RecoveryItem {

    var key: String? = null
    var title: String? = null
    var drawableIdentifier: String? = null
    var provider: ProviderBase? = null
    var deeplink: String? = null

    /**
     * An item built with this constructor has a provider and no deeplink. The other constructor is
     * the reverse.
     */
    constructor(k: String, t: String, resName: String?, p: ProviderBase) {
        key = k
        title = t
        drawableIdentifier = resName
        provider = p
    }

    constructor(k: String, t: String, resName: String?, dl: String) {
        key = k
        title = t
        drawableIdentifier = resName
        deeplink = dl
    }

    /**
     * Whether this item has a deeplink to open.
     */
    fun isDeeplink(): Boolean {
        // An empty string counts as having no deeplink.
        return !(deeplink.isNullOrEmpty())
    }

    fun isLaunchableProvider(): Boolean {
        return provider != null && provider is LaunchableSdkProvider
    }

    /**
     * Invoked by recovery UI when the user clicks on this projected item.
     */
    fun onClick(c: Context) {
        // A launchable provider takes precedence over a deeplink. An item with neither does
        // nothing when clicked.
        if (isLaunchableProvider()) {
            val launchableProvider = provider as? LaunchableSdkProvider
            launchableProvider?.launch(c, Bundle())
        } else if (isDeeplink()) {
            PackageUtils.safeLaunchIntent(c, Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
        }
    }
}
