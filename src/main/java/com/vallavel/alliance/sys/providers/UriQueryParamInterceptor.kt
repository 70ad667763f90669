/*
 * Registry from query parameter names to lists of interceptors. handleIntercepts runs every
 * interceptor registered under each name present in the URI, in registration order per name.
 * Adding the same interceptor twice makes it run twice.
 */
package com.vallavel.alliance.sys.providers

import android.net.Uri
import com.vallavel.alliance.sys.providers.interfaces.UriParamInterceptor

object UriQueryParamInterceptor {
    private val keyFuncMap: HashMap<String, MutableList<UriParamInterceptor>> = hashMapOf()

    fun addInterceptor(key: String, interceptor: UriParamInterceptor) {
        if (keyFuncMap.containsKey(key)) {
            keyFuncMap[key]?.add(interceptor)
        } else {
            val list: MutableList<UriParamInterceptor> = arrayListOf()
            list.add(interceptor)
            keyFuncMap[key] = list
        }
    }

    fun handleIntercepts(uri: Uri) {
        // intersect keeps the URI's parameter order, so keys are handled in the order they appear
        // in the query.
        uri.queryParameterNames.intersect(keyFuncMap.keys).forEach {  key ->
            val list = keyFuncMap[key] ?: return@forEach
            list.forEach { interceptor ->
                interceptor.intercept(uri)
            }
        }
    }
}
