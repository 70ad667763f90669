/*
 * Builds the persona menu's item list and exposes it as LiveData for a single-level list. init
 * asks AppPersonaProvider for the current persona, then reads footer settings from the
 * persona_menu component. It builds MenuItems from the Menu config and hands them to an
 * AllianceMenu, whose flattened adapter items are posted to liveMenuItems. Clicks on items with
 * children toggle open state in that AllianceMenu and republish the list, while other clicks
 * publish a parsed deep link. itemList reads the last published value, so it is empty until init's
 * callback has run.
 */
package com.vallavel.alliance.components.menu

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.viewmodel.ConfigViewModel
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.sys.util.android.PackageUtils

class AllianceMenuViewModel : ConfigViewModel() {

    private var mPersonaMenuComponent: Component? = null

    private val liveMenuItems = MutableLiveData<List<MenuItem>>()
    private val allianceMenu = AllianceMenu()

    var footerImageUrl: String? = null
    var footerDeeplinkUrl: String? = null
    /**
     * Icons are shown only when hasMultipleVisiblePersonas returns false; the value is fixed when
     * the view model is constructed.
     */
    private val shouldShowIcons = !AppPersonaProvider.hasMultipleVisiblePersonas()

    var isDark: Boolean = false

    val textColor = ColorProvider.getSafeComponentColor(
        CoreModule.appContext, ComponentProvider.personaComponent("persona_menu"),
        "list_text_color", R.color.PrimaryMenuText
    )

    /**
     * Returns this so calls can be chained; all the work happens inside the callback passed to
     * getCurrentPersona.
     */
    fun init(menu: Menu, bottomNav: Boolean = false): AllianceMenuViewModel {
        AppPersonaProvider.getCurrentPersona {
            mPersonaMenuComponent = ComponentProvider.personaComponent("persona_menu")
            val accountCenterComponent = mPersonaMenuComponent

            footerImageUrl =
                accountCenterComponent?.getStringConfigurationOrNull("footer_image_url")
            footerDeeplinkUrl =
                getFooterDeeplinkUrl(mPersonaMenuComponent, accountCenterComponent)

            // With a bottom nav, the first min(size, 4) items are dropped: for example 6 items
            // leave the last 2, and 3 items give subList(3, 3), which is empty.
            val items =
                if (!AppPersonaProvider.appStoreRelease.hasBottomNav())
                    menu.menuItems.map {
                        MenuUtil.buildMenu(
                            it,
                            "-1",
                            0,
                            shouldShowIcons
                        )
                    }
                else
                    menu.menuItems.map {
                        MenuUtil.buildMenu(
                            it,
                            "-1",
                            0,
                            shouldShowIcons
                        )
                    }.subList(
                        menu.menuItems.size.coerceAtMost(4),
                        menu.menuItems.size
                    )
            // setItems already flattens the tree, and reading adapterItems flattens it again
            // before the result is published.
            allianceMenu.setItems(items)
            liveMenuItems.value = allianceMenu.adapterItems

        }
        return this
    }

    /**
     * Reads footer_deep_link from the menu component and yields null when that component is null.
     */
    private fun getFooterDeeplinkUrl(
        menuComponent: Component?,
        accountCenterComponent: Component?
    ): String? {
        return menuComponent?.getStringConfigurationOrNull("footer_deep_link")
    }

    val liveItems: MutableLiveData<List<MenuItem>>
        get() = liveMenuItems

    override fun handleItemClick(item: Any) {
        if (item is MenuItem) {
            // Parents only toggle open state. AllianceMenu.onItemPressed closes an open parent or
            // records a closed one as open, and reading adapterItems applies that while rebuilding
            // the flattened list.
            if (item.hasSubmenu()) {
                allianceMenu.onItemPressed(item)
                liveMenuItems.value = allianceMenu.adapterItems
            } else {
                // Leaf items publish their link, parsed by UriProvider, on onClickDeepLink.
                onClickDeepLink.value = UriProvider.parseUri(item.link)
            }
        }
    }

    fun onFooterDeepLinkClick(context: Context) {
        // Nothing happens without a footer link; otherwise the current user is passed to parseUri
        // under the key user, and the view intent is launched through
        // PackageUtils.safeLaunchIntent.
        footerDeeplinkUrl?.let { deeplink ->
            PackageUtils.safeLaunchIntent(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    UriProvider.parseUri(deeplink, mutableMapOf("user" to UserProvider.user))
                )
            )
        }
    }

    override val itemList: List<MenuItem> get() {
        return liveItems.value ?: listOf()
    }
}
