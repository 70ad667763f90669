package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.os.Bundle

/**
 * Provider that broadcasts the note that it is can be launched in the general sense
 */
interface LaunchableSdkProvider : ProviderBase, VersionableProvider {
    /**
     * args is non-null, so pass an empty Bundle when there is nothing to send.
     */
    fun launch(c: Context?, args: Bundle?)
}
