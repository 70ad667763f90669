package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.net.Uri
import android.os.Bundle
import timber.log.Timber

/**
 * Handles the deep links whose host it is registered under with ProviderManager.
 */
interface DeepLinkable {
    fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        // The default only logs, so a registration with no handler of its own opens nothing.
        Timber.v("No deep link handler for $uri")
    }
}
