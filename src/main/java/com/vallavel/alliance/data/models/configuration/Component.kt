/*
 * Models one configuration component whose settings arrive as untyped string values keyed by
 * system name; typed readers parse them on demand. The companion's box accepts a global component
 * from a release query or a single persona component. It copies the base fields, then indexes
 * configurations by systemName and navigations by navigationType; any other input gives null. The
 * readers check the type flags on each configuration (isJson, isColor, castValueAs) before
 * converting. A missing key or a value that fails to convert gives null, false or an empty array
 * rather than an exception.
 */
package com.vallavel.alliance.data.models.configuration

import android.net.Uri
import com.vallavel.alliance.config.PersonaQuery
import com.vallavel.alliance.config.ReleaseQuery
import com.vallavel.alliance.config.fragment.BaseComponentFragment
import com.vallavel.alliance.config.fragment.ComponentFragment
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.sys.extensions.splitToSet
import com.vallavel.alliance.sys.util.ColorParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber

class Component {
    var id: String? = null
    var groupUuid: String? = null
    var lookupKey: String = ""
    var name: String? = null
    var trackingName: String? = null
    var webLink: String? = null
    /**
     * Filled by box and keyed by navigation type, so lookups such as hasTabs and
     * navigation(menuType) are plain map reads.
     */
    var navigations = mutableMapOf<String, Navigation>()
    var configurations = mutableMapOf<String, Configuration>()

    fun hasTabs(): Boolean {
        return navigations.containsKey("tabs")
    }

    fun getStringConfiguration(key: String): String? {
        return configurations[key]?.value
    }

    fun getStringConfigurationOrNull(key: String): String? {
        // An empty string is treated like a missing key, whereas getStringConfiguration returns
        // the empty string as it is.
        return if (configurations[key]?.value.isNullOrEmpty()) null else configurations[key]?.value
    }

    /**
     * The delimiter defaults to a pipe; a missing key or a null value gives null rather than an
     * empty set.
     */
    fun getSetConfigurationWithDelimiter(key: String, delimiter: String = "|"): Set<String>? {
        return configurations[key]?.value?.splitToSet(delimiter)
    }

    fun getUriConfigurationOrNull(key: String): Uri? {
        return if (configurations[key]?.value.isNullOrEmpty()) null
        else {
            try {
                // If parsing throws, the failure is logged at verbose level and the caller gets
                // null.
                Uri.parse(configurations[key]?.value)
            } catch (ex: Exception) {
                Timber.v("Invalid uri from component $lookupKey with key $key")
                null
            }
        }
    }

    /**
     * Always returns an array: a missing key, a value not flagged as JSON and malformed JSON all
     * give an empty JSONArray.
     */
    fun getJsonArrayConfiguration(key: String): JSONArray {
        val config = configurations[key]
        return (if (config == null) {
            null
        } else if (config.isJson) {
            try {
                JSONArray(config.value)
            } catch (ex: JSONException) {
                JSONArray()
            }
        } else {
            JSONArray()
        }) ?: JSONArray()
    }

    fun <T> getJsonConfiguration(key: String, clazz: Class<T>): T? {
        try {
            // Gson returns null for a null input, so a missing key gives null; only syntax errors
            // are caught here, and other exceptions from Gson propagate.
            return Gson().fromJson(configurations[key]?.value, clazz)
        } catch (ex: JsonSyntaxException) {
        }
        return null
    }

    fun getColorConfiguration(key: String): Int? {
        return configurations[key]?.let {
            // colorValue is read only when the configuration is flagged as a color and ColorParser
            // accepts the string.
            if (it.isColor && ColorParser.canHandleColorString(it.value)) {
                it.colorValue
            } else {
                null
            }
        }
    }

    fun getBooleanConfiguration(key: String): Boolean {
        return configurations[key]?.let {
            // Only a boolean-cast value of "1" or "true", in any case, gives true; a missing key
            // or any other cast type gives false.
            it.castValueAs.equals("boolean", ignoreCase = true) && (it.value.equals("1", ignoreCase = true)
            || it.value.equals("true", ignoreCase = true))
        } ?: false
    }

    fun getIntegerConfiguration(key: String): Int? {
        return configurations[key]?.let {
            // A null value reads as 0, while a non-numeric string such as "12a" gives null, as
            // does a cast type other than integer.
            if (it.castValueAs.equals("integer", ignoreCase = true)) {
                (it.value ?: "0").toIntOrNull()
            } else {
                null
            }
        }
    }

    val colorConfigurations: List<Configuration>
        get() = configurations.values.filter { it.isColor }

    fun navigation(menuType: String): Navigation? {
        return navigations[menuType]
    }

    companion object {
        @JvmStatic
        fun box(pItem: Any?): Component? {
            val frag = getFragmentFromItem(pItem) ?: return null

            return Component().apply {
                frag.baseComponentFragment.let {
                    id = it.id
                    // lookupKey is non-null, so a missing key becomes an empty string, and
                    // component("") would then match this component.
                    lookupKey = it.lookup_key.orEmpty()
                    name = it.name
                    trackingName = it.tracking_name.orEmpty()
                    webLink = it.web_link
                    groupUuid = it.group_uuid

                    // Load un-typed configs into map for easy lookup
                    configurations = loadConfigurations(it.configurations)
                }

                // Components contain their own navigations, keyed by navigation type
                navigations = loadNavigations(frag.navigations)
            }
        }

        @JvmStatic
        private fun loadConfigurations(configs: List<BaseComponentFragment.Configuration>?): MutableMap<String, Configuration> {
            // When two configurations share a systemName, associateBy keeps the last one.
            return ConversionUtil.boxList(configs).filterIsInstance<Configuration>().associateBy { it.systemName }.toMutableMap()
        }

        @JvmStatic
        private fun loadNavigations(navs: List<ComponentFragment.Navigation>?): MutableMap<String, Navigation> {
            // As with configurations, the last navigation wins when two share a navigationType.
            return ConversionUtil.boxList(navs).filterIsInstance<Navigation>().associateBy { it.navigationType }.toMutableMap()
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): ComponentFragment? {
            return when (mItem) {
                is ReleaseQuery.GetGlobalComponent -> mItem.componentFragment
                is PersonaQuery.GetSinglePersonaComponent -> mItem.componentFragment
                else -> null
            }
        }
    }
}
