package com.vallavel.alliance.sys.providers.interfaces

import android.net.Uri

/**
 * Called by UriQueryParamInterceptor for a uri that holds the query parameter it was added for.
 */
interface UriParamInterceptor {
    fun intercept(uri: Uri)
}
