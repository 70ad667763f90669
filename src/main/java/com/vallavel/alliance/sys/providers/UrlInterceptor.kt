/*
 * Holds at most one transform function, and setting a new one replaces the old. transform hands
 * the URL to that function, or passes it to the callback unchanged when none is set.
 */
package com.vallavel.alliance.sys.providers

object UrlInterceptor {
    private var transformFunction: UrlTransformFunc? = null
    private val defaultTransformFunc: UrlTransformFunc = object : UrlTransformFunc {
        override fun transform(url: String?, callback: (String?) -> Unit) {
            callback.invoke(url)
        }
    }

    fun setTransformFunction(urlTransformFunc: UrlTransformFunc) {
        this.transformFunction = urlTransformFunc
    }

    fun transform(url: String?, callback: (String?) -> Unit) {
        // The elvis branch runs only when transformFunction is null, because transform itself
        // returns Unit.
        transformFunction?.transform(url) { transformedUrl -> callback(transformedUrl) }
            ?: defaultTransformFunc.transform(url) { callback(url) }
    }
}
