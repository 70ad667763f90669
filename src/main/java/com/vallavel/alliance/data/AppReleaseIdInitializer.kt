package com.vallavel.alliance.data

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ResourceProvider

/**
 * Lazy initializer of the release id the config queries ask for.
 */
object AppReleaseIdInitializer : () -> String {
    override fun invoke(): String = ResourceProvider.getString(R.string.ALLIANCE_RELEASE_ID)
}
