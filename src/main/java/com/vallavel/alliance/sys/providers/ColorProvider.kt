package com.vallavel.alliance.sys.providers

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.util.ColorParser

/**
 * Provides color handling for the app by keeping a index of colors handled by [Persona] hydration
 * as well as providing colors from local color resource files.
 */
object ColorProvider {

    /**
     * The default color to use in case of resource color lookup failure for a [Component]
     */
    private var mDefaultColor = Color.parseColor("#4d4d4d")

    /**
     * Keys are "lookupKey.systemName" from loadColors, plus raw names cached by getColorImpl.
     * Nothing here removes entries; later writes to the same key overwrite earlier ones.
     */
    private val mPersonaColorIndex = HashMap<String, Int>()

    // region - Color Loading

    /**
     * This method is used to load colors from the provided [Persona]. As part of this process
     * we will add to a lookup index which will be used, and maintained exclusively, by the
     * [ColorProvider.getColor] method calls.
     *
     * @param persona [Persona] Model object with colors to be loaded.
     */
    fun loadColors(persona: Persona) {
        // An empty persona returns here and leaves the index untouched, so colors from an earlier
        // load keep being served.
        if (persona.isEmpty()) {
            return
        }

        // Load colors from hydration data
        loadColorsForComponents(persona.appStoreRelease.components)
        // Persona components load after the app store release, so a persona color replaces a
        // release color with the same key.
        loadColorsForComponents(persona.components)
    }

    private fun loadColorsForComponents(components: Collection<Component>) {
        for (component in components) {
            if (component.colorConfigurations.any()) {
                for (cc in component.colorConfigurations) {
                    if (cc.value.isNullOrBlank()) {
                        // Use native color
                        val nativeColor = getNativeColorImpl(CoreModule.appContext, cc.systemName)
                        // A blank value is resolved once, at load time, from the theme attr or
                        // color resource named by systemName.
                        mPersonaColorIndex["${component.lookupKey}.${cc.systemName}"] = nativeColor
                    } else {
                        // Use persona color
                        mPersonaColorIndex["${component.lookupKey}.${cc.systemName}"] = cc.colorValue
                    }
                }
            }
        }
    }

    // endregion

    // region - Color Provider Methods

    /**
     * Provides color resource value using the provided string value
     *
     * @property color The key to use to lookup the color.
     */
    fun getColor(color: String): Int = getColor(CoreModule.appContext, color)

    /**
     * Provides color resource value using the provided string value
     *
     * @property color The key to use to lookup the color.
     */
    @JvmStatic
    fun getColor(context: Context?, color: String?): Int {
        return when {
            // Strings ColorParser accepts are parsed directly and never reach the index or
            // resources. A null color gives black.
            color != null && ColorParser.canHandleColorString(color) -> ColorParser.parseColorString(color)
            color != null -> if (context != null) getColorImpl(context, color) else getColorImpl(CoreModule.appContext, color)
            else -> Color.BLACK
        }
    }

    /**
     * Provides color resource value using the provided collection of string value keys
     *
     * NOTE: This is the preferred method for lookup for consumers of this API since the colors
     * being requested will be evaluated in order.
     *
     * @property colors The keys to use for the color lookup.
     */
    @JvmStatic
    fun getColor(colors: List<String>): Int {
        return getColor(CoreModule.appContext, colors)
    }

    /**
     * Provides color resource value using the provided collection of string value keys
     *
     * NOTE: This is the preferred method for lookup for consumers of this API since the colors
     * being requested will be evaluated in order.
     *
     * @property colors The keys to use for the color lookup.
     */
    @JvmStatic
    fun getColor(context: Context?, colors: List<String>): Int {
        return if (context != null) getColorImpl(context, colors) else getColorImpl(CoreModule.appContext, colors)
    }

    /**
     * Provides a convenient mechanism to look up color resources specifically for a component.
     *
     * @property component The [Component] to use for the lookup
     * @property color The key to use to lookup the color.
     */
    @JvmStatic
    fun getColorForComponent(context: Context?, component: Component?, color: String): Int {
        return getColorForComponentImpl(context, component, color)
    }

    /**
     * Utility method to get a native Android color resource value for the specified key.
     *
     * @property context The current [Context] to use for obtaining the resource value
     * @property color The key to use to lookup the color in Android resources.
     */
    @JvmStatic
    fun getNativeColor(context: Context, color: String): Int {
        return getNativeColorImpl(context, color)
    }

    /**
     * Convenience method for providing a color formatted into a string hex representation.
     *
     * @property color The color as an integer color to be formatted.
     */
    @JvmStatic
    fun getColorString(color: Int): String {
        // The mask drops alpha, so 0x80FF0000 formats as "#FF0000".
        return String.format("#%06X", 0xFFFFFF and color)
    }

    /**
     * Convenience method to simplify getting a color based on attribute and color resource id.
     */
    @JvmStatic
    fun getColor(c: Context, attrId: Int, colorId: Int): Int {
        return getColorImpl(c, attrId, colorId)
    }

    /**
     * Convenience method to get a darken the provided color.
     */
    @JvmStatic
    fun getDarkenedColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Only brightness changes. For example, V 1.0 becomes 0.8. HSVToColor returns an opaque
        // color, so any alpha in the input is lost.
        hsv[2] *= 0.8f // value component
        return Color.HSVToColor(hsv)
    }

    @JvmStatic
    fun getSafeComponentColor(context: Context, component: Component?, lookupKey: String, defaultResId: Int): Int {
        // The component's own configuration wins. Otherwise the resource is used, and a missing
        // resource gives mDefaultColor.
        val color = component?.getColorConfiguration(key = lookupKey)
                ?: try {
                    ContextCompat.getColor(context, defaultResId)
                } catch (e: Resources.NotFoundException) {
                    mDefaultColor
                }
        return color
    }

    // endregion

    // region - Private implementation

    private fun getColorImpl(context: Context?, color: String): Int {
        // If we've already cached the value for this resource, then we will short-circuit the
        // request by checking local resources first and go with those values.
        if (mPersonaColorIndex.containsKey(color)) {
            // The whole string is checked before any comma split, so a loaded key that contains
            // commas is still matched exactly.
            return mPersonaColorIndex[color]!!
        }

        // Commas split the names without trimming, so "a, b" looks up " b" with a leading space.
        val colors = if (color.contains(",")) color.split(",") else listOf(color)
        return getColorImpl(context, colors)
    }

    /**
     * Names are tried in order and the first hit wins. The list must not be empty, because last()
     * below throws on an empty list.
     */
    private fun getColorImpl(context: Context?, colors: List<String>): Int {
        // NOTE: Ideally we have specifically published the colors to lookup so the exact scenario
        // NOTE: should never be the case. But this is here as a fail-safe if the colors are
        // NOTE: handled directly through attr resources and color resources.

        // Check through the colors, in order, to find the one that exists
        for (colorName in colors) {
            // If we've already cached the value for this resource, then we will short-circuit the
            // request and go with that value.
            if (mPersonaColorIndex.containsKey(colorName)) {
                // A cached hit skips persona lookups. Any later persona change is seen only if
                // loadColors writes this same key.
                return mPersonaColorIndex[colorName]!!
            }

            if (colorName.contains(",")) {
                colorName.split(",")
            }

            // Determine color by looking up the component, if they exist
            var colorValue: Int? =
                    if (colorName.contains(".")) {
                        // Check for component key value first
                        // First check for match with provide key, then check for attr.lookup
                        getColorForComponentByKey(context, colorName.split(".").first(), colorName.split(".").last())
                                // Next attempt to lookup the value using the style portion
                                ?: getColorForComponentByKey(context, "style_config", colorName.split(".").last())
                    } else {
                        // Check for global value
                        getColorForComponentByKey(context, "style_config", colorName)
                    }

            // If we have a color, cache it off to us and return it to the caller
            if (colorValue != null) {
                // The name is cached, so the component lookup runs at most once per name.
                mPersonaColorIndex[colorName] = colorValue
                return colorValue
            }
        }

        // Colors weren't found, so fall back on native resources using the last color in the
        // list since it should be the default for the color lookup list.
        val colorName = colors.last()
        val ctx = context ?: CoreModule.appContext
        // For the native fallback, only the part after the last dot names the resource.
        val nativeColor = getNativeColorImpl(ctx, if (colorName.contains(".")) colorName.split(".").last() else colorName)

        // Cache it off and return the value
        mPersonaColorIndex[colorName] = nativeColor
        return nativeColor
    }

    private fun getColorForComponentByKey(context: Context?, key: String, color: String): Int? {

        var colorValue: Int? = null
        var isFound = false

        // Check first in current hydrated [Persona]
        AppPersonaProvider.currentPersona.component(key)?.apply {
            val cc = getColorConfiguration(color)
            if (cc != null) {
                colorValue = cc
                isFound = true
            }
        }

        // If we couldn't find it in the current persona, check in our app release store.
        if (!isFound) {
            AppPersonaProvider.appStoreRelease.component(key)?.apply {
                val cc = getColorConfiguration(color)
                if (cc != null) {
                    colorValue = cc
                }
            }
        }

        return colorValue
    }

    private fun getColorForComponentImpl(context: Context?, component: Component?, color: String): Int {
        val colorValue = component?.getColorConfiguration(color)

        // Unlike getColorImpl, this never consults the index or style_config. It goes straight to
        // native resources.
        return colorValue ?: getNativeColorImpl((context ?: CoreModule.appContext), color)
    }

    private fun getNativeColorImpl(context: Context, color: String): Int {
        // The same name is looked up as both attr and color. getIdentifier returns 0 when no
        // resource matches.
        val attr = context.resources.getIdentifier(color, "attr", context.packageName)
        val colorId = context.resources.getIdentifier(color, "color", context.packageName)
        return getColorImpl(
                context,
                attr,
                colorId
        )
    }

    /**
     * Private implementation used to get a color based on attribute id with fall-back on color id.
     */
    private fun getColorImpl(c: Context, attrId: Int, colorId: Int): Int {
        // Early out if attr resource couldn't be obtained
        if (attrId == 0) {
            // Without an attr the result is the color resource, or white when that is missing too,
            // not mDefaultColor.
            return if (colorId != 0) ContextCompat.getColor(c, colorId) else Color.WHITE
        }

        return try {
            val attrs: TypedArray = c.theme.obtainStyledAttributes(intArrayOf(attrId))
            try {
                if (attrs.hasValue(0)) attrs.getColor(0, mDefaultColor) else ContextCompat.getColor(c, colorId)
            } finally {
                // The TypedArray goes back to the pool on every path.
                attrs.recycle()
            }
        } catch (e: Exception) {
            // The color resource is retried alone. If that also fails, mDefaultColor is returned.
            try {
                ContextCompat.getColor(c, colorId)
            } catch (e: Exception) {
                mDefaultColor
            }
        }
    }

    // endregion
}
