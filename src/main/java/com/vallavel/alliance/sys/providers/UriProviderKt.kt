/*
 * Reads boolean flags from a URI's query string. On opaque URIs such as "mailto:x",
 * getQueryParameter throws UnsupportedOperationException; that exception is logged to Crashlytics
 * and the flag reads as false.
 */
@file:JvmName("UriProviderKt")

package com.vallavel.alliance.sys.providers

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Uri.forceClicksOutOfApp(): Boolean {
    return try {
        // toBoolean is true only for "true" in any case, and a missing parameter gives false.
        getQueryParameter("force_clicks_out_of_app")?.toBoolean() ?: false
    } catch (ex: UnsupportedOperationException) {
        FirebaseCrashlytics.getInstance().log("Unsupported URI: $this")
        FirebaseCrashlytics.getInstance().recordException(ex)
        false
    }
}

fun Uri.isModalDeeplink(): Boolean {
    return try {
        // show_in_modal wins whenever it is present, so show_in_modal=false returns false even
        // when force_clicks_out_of_app is true.
        getQueryParameter("show_in_modal")?.toBoolean() ?: forceClicksOutOfApp()

    } catch (ex: UnsupportedOperationException) {
        FirebaseCrashlytics.getInstance().log("Unsupported URI: $this")
        FirebaseCrashlytics.getInstance().recordException(ex)
        false
    }
}
