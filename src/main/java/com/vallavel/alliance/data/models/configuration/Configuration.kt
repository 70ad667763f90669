/*
 * Wraps a configuration fragment as a model whose string value is read through typed getters
 * chosen by castValueAs. box is the only way in: it converts the input only when it is a
 * BaseComponentFragment.Configuration and returns null for anything else. The getters parse value
 * on every read, so they follow later changes to value or castValueAs.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.config.fragment.BaseComponentFragment
import com.vallavel.alliance.config.fragment.ConfigurationFragment
import com.vallavel.alliance.sys.util.ColorParser
import kotlin.jvm.JvmStatic
import org.apache.commons.lang3.math.NumberUtils

class Configuration {
    var id: String? = null
    var systemName = ""
    var value: String? = null
    var castValueAs = ""// Specifies how the value should be interpreted
    /**
     * A null or non-numeric value, such as "abc", yields 0 instead of throwing, while "42" yields
     * 42.
     */
    val longValue: Long?
        get() {
            try {
                return java.lang.Long.valueOf(value)
            } catch (nfe: NumberFormatException) {
                return 0
            }
        }

    val isColor: Boolean
        get() = castValueAs == "color"

    val isJson: Boolean
        get() = castValueAs == "json"

    val colorValue: Int
        get() = ColorParser.parseColorString(value)

    /**
     * Unlike isColor and isJson, the type match ignores case, and value must also parse as a
     * number: "FOREIGN_KEY" with "12" gives true, but with "x12" gives false.
     */
    val isForeignKey: Boolean
        get() = castValueAs.equals("foreign_key", ignoreCase = true) && NumberUtils.isParsable(value)

    companion object {
        @JvmStatic
        fun box(pItem: Any?): Configuration? {
            val configurationFragment = getFragmentFromItem(mItem = pItem)
            if (configurationFragment != null) {
                val configuration = Configuration()
                configuration.id = configurationFragment.id
                configuration.systemName = configurationFragment.system_name ?: ""
                configuration.value = configurationFragment.value
                // A missing type falls back to "string", so boxed objects never keep the empty
                // default.
                configuration.castValueAs = configurationFragment.cast_value_as ?: "string"
                return configuration
            }
            return null
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): ConfigurationFragment? {
            if (mItem is BaseComponentFragment.Configuration) {
                return mItem.configurationFragment
            }
            return null
        }
    }
}
