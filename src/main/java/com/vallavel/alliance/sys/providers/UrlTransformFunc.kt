package com.vallavel.alliance.sys.providers

/**
 * Rewrites a url before a web view loads it; the result goes to the callback.
 */
interface UrlTransformFunc {
    fun transform(url: String?, callback: (String?) -> Unit)
}
