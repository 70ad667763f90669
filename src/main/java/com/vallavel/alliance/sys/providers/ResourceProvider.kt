package com.vallavel.alliance.sys.providers

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.vallavel.alliance.sys.bootstrap.CoreModule

/**
 * Reads the app's resources, by id or by resource name, through the application context.
 */
object ResourceProvider {

    fun getString(@StringRes resId: Int): String = CoreModule.appContext.getString(resId)

    /**
     * The string resource with this name, or default when there is none.
     */
    fun getString(name: String, default: String = ""): String {
        val id = identifier(name, "string")
        return if (id != 0) CoreModule.appContext.getString(id) else default
    }

    /**
     * The drawable resource with this name, or null when there is none.
     */
    fun getDrawable(name: String): Drawable? {
        val id = identifier(name, "drawable")
        return if (id != 0) ContextCompat.getDrawable(CoreModule.appContext, id) else null
    }

    @DrawableRes
    fun getDrawableIdentifier(name: String, @DrawableRes fallback: Int): Int =
        identifier(name, "drawable").takeIf { it != 0 } ?: fallback

    private fun identifier(name: String, type: String): Int =
        CoreModule.appContext.resources.getIdentifier(name, type, CoreModule.appContext.packageName)
}
