package com.vallavel.alliance.sys.extensions

import android.net.Uri

fun Uri?.removeTrackingParam(): Uri? {
    return this?.let { notNullUri ->
        if (notNullUri.queryParameterNames?.contains("click_tracking_name") == true) {
            val params = notNullUri.queryParameterNames
            val paramList = mutableListOf<String>()
            for (param in params) {
                if (param != "click_tracking_name") {
                    paramList.add(param)
                }
            }
            val builder = Uri.Builder()
                .scheme(notNullUri.scheme)
                .authority(notNullUri.authority)
                .path(notNullUri.path)
                .fragment(notNullUri.fragment)

            paramList.forEach {
                // getQueryParameter gives only the first value, so a key repeated as a=1&a=2 comes
                // back as a=1 alone.
                builder.appendQueryParameter(it, notNullUri.getQueryParameter(it))
            }

            return builder.build()
        }

        // A Uri that has no click_tracking_name parameter is returned as the same object, and a
        // null input yields null.
        return notNullUri
    }
}
