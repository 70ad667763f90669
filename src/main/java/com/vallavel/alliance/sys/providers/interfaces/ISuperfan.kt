/*
 * Declares a superfan integration: an asynchronous banner check, SDK setup with a key and source,
 * and a launch that only logs unless an implementation overrides it.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.app.Activity

import timber.log.Timber

interface ISuperfan {
    fun shouldShowBanner(callback: (showBanner: Boolean) -> Unit)

    fun initSdk(activity: Activity, key: String, source: String)

    fun launchWithGameKeyAndProduct(activity: Activity, key: String, source: String) {
        Timber.v("No op in core")
    }
}
