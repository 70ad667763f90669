/*
 * Builds app deeplinks and rebuilds URIs whose path and query values hold placeholders, filling
 * them from a map of objects through ReflectionUtil. parseUri puts the URI back together in order:
 * scheme, authority, resolved path, fragment, then each query parameter. It recurses into query
 * values that are themselves URLs with placeholders, passing depth + 1. The add and create helpers
 * copy a URI and append query parameters through addQueryParametersToUri. No state is kept between
 * calls, and the user and persona are read from their providers only when a URL mentions them.
 */
package com.vallavel.alliance.sys.providers

import android.net.Uri
import android.webkit.URLUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import java.util.Locale
import org.apache.commons.lang3.StringUtils

object UriProvider {

    @JvmStatic
    fun generateInternalDeeplink(host: String): Uri {
        // The scheme comes from the ALLIANCE_INTERNAL_URL_SCHEME resource, with "app" passed to
        // ResourceProvider as the fallback value.
        return Uri.parse("${ResourceProvider.getString("ALLIANCE_INTERNAL_URL_SCHEME", "app")}://$host")
    }

    @JvmStatic
    fun parseUri(uriString: String, items: Map<String, Any?> = hashMapOf(), depth: Int = 0): Uri {
        // Only strings that ReflectionUtil flags as holding parameters are rebuilt; any other
        // string is parsed as is.
        val resolvedUri = if (ReflectionUtil.needToResolveParameters(uriString)) {
            parseUri(Uri.parse(uriString), items, depth)
        } else {
            Uri.parse(uriString)
        }

        return resolvedUri
    }

    @JvmStatic
    fun parseUri(uri: Uri, items: Map<String, Any?> = hashMapOf(), depth: Int = 0): Uri {
        val strToBuild = StringBuilder()
        // Keys are lowercased here, so the later lookups by lowercased placeholder name match
        // whatever case the caller used.
        val mappedItems = getExtraParameterObjects(uri.toString(), items)

        if (uri.scheme != null) {
            strToBuild.append("${uri.scheme}://")
        }

        strToBuild.append(uri.encodedAuthority ?: "")

        if (uri.path != null) {
            // uri.path is the decoded path, so placeholders are resolved on decoded text and the
            // result is appended without re-encoding.
            var path = uri.path!!
            path = ReflectionUtil.resolveParametersInString(path, mappedItems)
            strToBuild.append(path)
        }

        if (uri.toString().contains("#/")) {
            uri.encodedFragment?.also {
                val encodedFragment = "#$it"
                strToBuild.append(encodedFragment)
            }
        }

        val splitParams = "&"
        val startParams = "?"

        uri.queryParameterNames.forEachIndexed { idx, paramName ->
            var resolvedParamValue = uri.getQueryParameter(paramName)
            if (resolvedParamValue != null && URLUtil.isValidUrl(resolvedParamValue) &&
                ReflectionUtil.needToResolveParameters(resolvedParamValue!!)
            ) {
                // Nested URLs are resolved recursively; the value is encoded once when appended
                resolvedParamValue = Uri.decode(parseUri(resolvedParamValue!!, items, depth + 1).toString())
            }

            // The first parameter opens the query with "?" and each later one adds "&", so
            // parameters a and b give "?a=...&b=...".
            if (idx == 0) {
                strToBuild.append(resolveUrlParameter(startParams, paramName, resolvedParamValue!!, mappedItems))
            } else {
                strToBuild.append(resolveUrlParameter(splitParams, paramName, resolvedParamValue!!, mappedItems))
            }
        }

        // At the top level the string is parsed as built. In a nested call the whole string is
        // percent-encoded, and the caller above undoes that with Uri.decode.
        return if (depth == 0) {
            Uri.parse(strToBuild.toString())
        } else {
            Uri.parse(Uri.encode(strToBuild.toString()))
        }
    }

    /**
     * Copies items under lowercased keys. If two keys differ only in case, the one iterated last
     * wins. "user" and "persona" are added only when the caller did not supply them and the URL
     * contains that word in any case.
     */
    private fun getExtraParameterObjects(
        url: String,
        items: Map<String, Any?>,
    ): Map<String, Any?> {
        val mappedItems = hashMapOf<String, Any?>()
        items.keys.forEach {
            mappedItems[it.lowercase()] = items.getValue(it)
        }

        if (!mappedItems.containsKey("user") && url.contains("user", ignoreCase = true)) {
            mappedItems["user"] = UserProvider.user
        }

        if (!mappedItems.containsKey("persona") && url.contains("persona", ignoreCase = true)) {
            mappedItems["persona"] = AppPersonaProvider.currentPersona
        }

        return mappedItems
    }

    /**
     * A value without a placeholder is percent-encoded. For a value such as "{User.id}", the text
     * between the first "{" and "}" is split on "."; "user" selects the item and "id" is the
     * member resolved on it. Only that resolved result is appended, so text outside the braces is
     * dropped and the result is not encoded.
     */
    @JvmStatic
    private fun resolveUrlParameter(
        appendChar: String,
        key: String,
        value: String,
        items: Map<String, Any?>,
    ): String {
        val strBuilder = StringBuilder("")

        if (!ReflectionUtil.needToResolveParameter(value)) {
            strBuilder.append("$appendChar$key=${Uri.encode(value)}")
        } else {
            val keyString = StringUtils.substringBetween(value, "{", "}")
            val keys = keyString.split(".")
            val item = keys[0].lowercase(Locale.ROOT)
            strBuilder.append("$appendChar$key=${ReflectionUtil.resolveParameterWithItem(items[item], keys[1])}")
        }

        return strBuilder.toString()
    }

    /**
     * Copies scheme, authority, path and fragment, then re-adds existing parameters. Only the
     * first value of each name is kept, because getQueryParameter returns one value. The new items
     * are appended after them, and the builder encodes every value.
     */
    @JvmStatic
    private fun addQueryParametersToUri(
        oldUri: Uri,
        items: Map<String, String>,
    ): Uri {
        val uriBuilder = Uri.Builder()
            .scheme(oldUri.scheme)
            .encodedAuthority(oldUri.encodedAuthority)
            .path(oldUri.path)
            .encodedFragment(oldUri.encodedFragment)

        oldUri.queryParameterNames.forEach { paramName ->
            uriBuilder.appendQueryParameter(paramName, oldUri.getQueryParameter(paramName))
        }

        items.keys.forEach {
            uriBuilder.appendQueryParameter(it, items.getValue(it))
        }

        return uriBuilder.build()
    }

    fun createOpenWebviewDeeplink(uri: Uri): Uri {
        val newUri = Uri.parse("${ResourceProvider.getString("ALLIANCE_INTERNAL_URL_SCHEME")}://open_webview")
        return addQueryParametersToUri(
            newUri,
            mutableMapOf(
                Pair("link", Uri.encode(uri.toString())),
                Pair("show_browser_bar", "true"),
                Pair("is_detail", "true"),
            )
        )
    }

    fun createOpenAllianceWebviewDeeplink(lookupKey: String): Uri {
        val newUri = Uri.parse("${ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://open_alliance_webview")
        return addQueryParametersToUri(
            newUri,
            mutableMapOf(
                Pair("component_lookup_key", lookupKey),
            )
        )
    }

    fun createComponentDeeplink(lookupKey: String): Uri {
        return Uri.parse("${ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://$lookupKey")
    }

    fun addIsDetailQueryParam(uri: Uri): Uri {
        return addQueryParametersToUri(
            uri,
            mutableMapOf("is_detail" to "true")
        )
    }

    fun addMediaTagQueryParam(uri: Uri, tag: String?): Uri {
        // A null tag returns the URI unchanged.
        return tag?.let {
            addQueryParametersToUri(
                uri,
                mutableMapOf("media_tag" to it)
            )
        } ?: uri
    }

    fun addLanguageCodeParam(uri: Uri, languageCode: String): Uri {
        return addQueryParametersToUri(
            uri,
            mutableMapOf("language_code" to languageCode)
        )
    }

    fun addUserTagsParam(uri: Uri): Uri {
        // Null tags are dropped and the rest are comma-joined, so ["a", null, "b"] gives "a,b". If
        // nothing is left, the URI is returned unchanged.
        val userTags = UserProvider.tags.filterNotNull().joinToString(",")
        return if (userTags.isNotEmpty()) {
            addQueryParametersToUri(
                uri,
                mutableMapOf("tags" to userTags)
            )
        } else {
            uri
        }
    }
}
