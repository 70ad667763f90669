package com.vallavel.alliance.sys.user

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ResourceProvider

/**
 * The keys the user's ad and analytics platforms are told; all name the app's release.
 */
object AdPlatformKeys {
    val defaultReleaseId: String get() = ResourceProvider.getString(R.string.ALLIANCE_RELEASE_ID)
}
