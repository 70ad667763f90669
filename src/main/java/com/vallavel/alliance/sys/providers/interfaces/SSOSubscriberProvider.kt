package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context

/**
 * Starts the subscription flow of the SSO service in use.
 */
interface SSOSubscriberProvider {
    fun launchSubscriptionPitch(context: Context?)
}
