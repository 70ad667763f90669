package com.vallavel.alliance.sys.util

import android.graphics.Color
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

object ColorParser {
    fun Array<String>.asDoubles() = map { it.toDouble() }.toTypedArray()

    @JvmStatic
    fun canHandleColorString(color: String?) = color?.startsWith("#", true) == true || isRGBColor(color)

    @JvmStatic
    fun isRGBColor(color: String?): Boolean {
        return color?.startsWith("rgba", true) == true ||
                color?.startsWith("argb", true) == true ||
                color?.startsWith("rgb", true) == true
    }

    @JvmStatic
    fun parseColorString(colorString: String?): Int {
        return try {
            when {
                // Null, unrecognised prefixes and any parse exception all fall back to black.
                colorString == null -> Color.BLACK
                isRGBColor(colorString) -> parseRGBAColor(colorString)
                colorString.startsWith("#") -> Color.parseColor(colorString)
                else -> Color.BLACK
            }
        } catch (e: Exception) {
            Timber.i("Failed to parse color: $colorString. Returning default black")
            Color.BLACK
        }
    }

    @JvmStatic
    fun parseRGBAColor(color: String): Int {
        // Takes the text between the parentheses and splits it on commas. Example: "rgba(255, 0,
        // 0, 0.5)" becomes [255.0, 0.0, 0.0, 0.5]. Non-numeric parts or too few values throw, and
        // parseColorString turns that into black.
        val array = StringUtils.split(StringUtils.substringBetween(color, "(", ")"), ",").asDoubles()

        // The first four characters pick the channel order. "rgb(" includes the parenthesis so it
        // can't match "rgba".
        return when (color.substring(0, 4)) {
            "argb" -> Color.argb(convertAlphaDoubleToHex(array[0]), array[1].toInt(), array[2].toInt(), array[3].toInt())
            "rgba" -> Color.argb(convertAlphaDoubleToHex(array[3]), array[0].toInt(), array[1].toInt(), array[2].toInt())
            "rgb(" -> Color.rgb(array[0].toInt(), array[1].toInt(), array[2].toInt())
            else -> Color.BLACK
        }
    }

    @JvmStatic
    fun toHexColor(color: Int?): String {
        // Null and fully transparent both come out as opaque-looking black.
        if (color == null || color == Color.TRANSPARENT) {
            return "#000000"
        }

        // Expects eight hex digits, so cutting two drops the alpha byte. Example: 0xFFFF0000
        // becomes "#FF0000".
        return "#" + String.format("%08x", color).substring(2).toUpperCase()
    }

    // If the alpha value is a double between 0.0 and 1.0, multiply it by 255 for hex representation
    // If the alpha value is a double between 0 and 255, return it as an integer for hex representation
    // If the alpha value is a double of 1 or 0, and is the only value in the string, it may be here to
    // make the color opaque or transparent. If so, one will be scaled to 255 for opaque and zero will be transparent.
    private fun convertAlphaDoubleToHex(alphaValue: Double): Int {
        // Worked values: 0.5 gives 127 (truncated), 1.0 gives 255, 2.0 gives 2 and 0 or below
        // gives 0. So 1.0 is read as a fraction meaning fully opaque, not as 1 out of 255.
        return when {
            alphaValue > 1.0 && alphaValue <= 255 -> alphaValue.toInt()
            alphaValue > 0.0 && alphaValue <= 1.0 -> (alphaValue * 255).toInt()
            alphaValue > 255 -> 1
            else -> 0 // the value was already 0
        }
    }
}
