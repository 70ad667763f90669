/*
 * Builds the drawables and image URL the Account Center is drawn with, from settings on the
 * persona menu component, passing a resource color to each color lookup. The view model calls
 * update whenever it reloads its components.
 */
package com.vallavel.alliance.components.accountcenter

import android.graphics.Color
import android.graphics.drawable.Drawable

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider

import top.defaults.drawabletoolbox.DrawableBuilder

class AccountCenterVisuals {
    /**
     * Lateinit: reading this or loginBackground before the first call to update throws.
     */
    lateinit var backgroundColor: Drawable
    var backgroundUrl: String? = null
    lateinit var loginBackground: Drawable
    /**
     * Built once at construction and never rebuilt by update, so it keeps the colors of the
     * persona that was current then.
     */
    var miniMenuItemBackgroundShape: Drawable = DrawableBuilder().rectangle().cornerRadius(32)
        .solidColor(ColorProvider.getSafeComponentColor(CoreModule.appContext, ComponentProvider.personaComponent("persona_menu"), "account_center_highlight_color", R.color.account_center_menu_item_background)).build()

    fun update(accountCenterComponent: Component?, personaMenuComponent: Component?) {
        backgroundColor = DrawableBuilder().rectangle().solidColor(ColorProvider.getSafeComponentColor(CoreModule.appContext, personaMenuComponent, "account_center_background", R.color.account_center_background)).build()
        // Fades from the highlight color to fully transparent white.
        loginBackground = DrawableBuilder().rectangle().cornerRadius(32)
            .gradient().linearGradient()
            .startColor(ColorProvider.getSafeComponentColor(CoreModule.appContext, personaMenuComponent, "account_center_highlight_color", R.color.account_center_highlight))
            .endColor(Color.parseColor("#00ffffff"))
            .build()

        // When personaMenuComponent is null, the URL from the previous update is kept.
        personaMenuComponent?.let { backgroundUrl = it.getStringConfiguration("account_center_image_url") }
    }
}
