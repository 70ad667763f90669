/*
 * Builds the bottom tab bar of the single-pane drawer activity from a configured Menu, and can
 * move the drawer pane to the right edge. setupBottomNav clears the bar and adds as many
 * configured items as fit, keeping one slot for a trailing More item. It stores each item's deep
 * link as a view intent on its menu item. updateBottomNav later reads those intents back and
 * compares their URL, or a lookup key built from their extras, with the current route to pick the
 * checked tab, falling back to the last tab. That comparison only finds items once setupBottomNav
 * has filled the bar.
 */
package com.vallavel.alliance.ui.util

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem.OnMenuItemClickListener
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.forEachIndexed
import androidx.core.view.size
import androidx.drawerlayout.widget.DrawerLayout
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivitySinglepaneDrawerBinding
import com.vallavel.alliance.core.databinding.VwNavigationComponentBinding
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.util.GeneralUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.URISyntaxException
import timber.log.Timber

object NavigationDrawerHelper {

    fun setupBottomNav(
        binding: ActivitySinglepaneDrawerBinding?,
        menu: Menu,
        currentUri: Uri? = null,
        moreButtonListener: OnMenuItemClickListener
    ) {
        // Without a binding or a bottom nav view nothing is changed.
        val bottomNavigationView = binding?.mainBottomNav ?: return

        bottomNavigationView.setBackgroundColor(ColorProvider.getColor("style_config.bottom_tab_nav_background_color"))
        bottomNavigationView.visibility = View.VISIBLE
        bottomNavigationView.itemIconTintList = getColorStateList()
        bottomNavigationView.itemTextColor = getColorStateList()
        // Clearing first makes repeated calls rebuild the bar instead of appending to it.
        bottomNavigationView.menu.clear()

        //always subtracting 1 for More menu item
        val maxItemCount = bottomNavigationView.maxItemCount - 1

        // One slot is kept for More, so a bar allowing 5 items shows the first 4 configured items.
        // With only 2 configured items the list is subList(0, 2). An empty menu yields just the
        // More item.
        val items = menu.menuItems.subList(0, maxItemCount.coerceAtMost(menu.menuItems.size))
        //Prep menu items, and add to menu
        items.forEach {
            // This writes the flag into the shared MenuTreeItem objects, which later lines read
            // back through item.isCheckable.
            it.isCheckable = isCheckable(it)
        }

        // When an id is not numeric, the fallback id is 45000 plus the position, so a non-numeric
        // id at index 2 becomes 45002.
        items.forEachIndexed { index, item ->
            addBottomMenuItem(
                bottomNavigationView = bottomNavigationView,
                id = item.id.toIntOrNull() ?: (45000 + index),
                position = index,
                display = item.displayName,
                iconIdentifier = item.iconIdentifier,
                onClickListener = OnMenuItemClickListener { menuItem ->
                    if (menuItem.isCheckable) {
                        // Checkable items are unchecked before the deep link launches, and
                        // returning true marks the click as handled.
                        menuItem.isChecked = false
                    }
                    PackageUtils.safeLaunchUrl(bottomNavigationView.context, item.deepLink)
                    true
                },
                checkable = item.isCheckable,
                checked = shouldCheckMenuItem(currentUri, item.deepLinkUri()),
                link = item.deepLink
            )
        }

        // More continues the fallback id sequence after the configured items, so with 4 items it
        // gets id 45004 and position 4. It has no link, so updateBottomNav can select it only
        // through its last-item fallback.
        addBottomMenuItem(
            bottomNavigationView = bottomNavigationView,
            id = 45000 + items.size,
            position = items.size,
            display = ResourceProvider.getString(R.string.bottom_tab_nav_more_label_android),
            iconIdentifier = "more_menu",
            onClickListener = moreButtonListener, checkable = true
        )

        // The last item (More) keeps the checkable state it was added with.
        bottomNavigationView.menu.forEachIndexed { index, item ->
            if (index < bottomNavigationView.menu.size - 1) {
                // Once every item exists, each configured item's checkable flag is applied again
                // by index, and any index without a configured item gets false.
                item.isCheckable = items.getOrNull(index)?.isCheckable ?: false
            }
        }
    }

    /**
     * Adds item to Alliance view-controlled bottom nav menu
     */
    private fun addBottomMenuItem(
        bottomNavigationView: BottomNavigationView?,
        id: Int,
        position: Int,
        display: String,
        iconIdentifier: String,
        checkable: Boolean = true,
        checked: Boolean = false,
        link: String? = null,
        onClickListener: OnMenuItemClickListener
    ) {

        val icon = ResourceProvider.getDrawable(iconIdentifier)

        // The position is used as the menu order. If the view is null, menuItem is null and
        // nothing is added.
        val menuItem = bottomNavigationView?.menu?.add(android.view.Menu.NONE, id, position, display)
            ?.apply {
                this.icon = icon
                this.setOnMenuItemClickListener(onClickListener)
                isChecked = checked
                isCheckable = checkable
            }

        // This intent is not launched here. It stores the link URI and the extras that
        // GeneralUtils derives from the intent, so that updateBottomNav can read them back as data
        // and extras. If parsing fails, it is logged at verbose level and the item keeps no
        // intent.
        link?.let {
            try {
                val intent = Intent(Intent.ACTION_VIEW, it.toUri()).apply {
                    putExtras(GeneralUtils.generateArgsFromIntent(this))
                }
                menuItem?.intent = intent
            } catch (ex: URISyntaxException) {
                Timber.v("Unable to set uri to bottom nav menu item")
            } catch(ex: NullPointerException) {
                Timber.v("Unable to set uri to bottom nav menu item due to null uri")
            }
        }
    }

    /**
     * The pane moves only when rightAligned is exactly true and the pane sits in a DrawerLayout.
     * The toolbar navigation icon is then removed.
     */
    fun setupNavigationDrawerForRightNav(toolbar: Toolbar?, navigationComponentBinding: VwNavigationComponentBinding?) {
        navigationComponentBinding?.let { navComponent ->
            if (navComponent.rightAligned == true) {
                val params = navComponent.navDrawerPane.layoutParams
                if (params is DrawerLayout.LayoutParams) {
                    params.gravity = Gravity.RIGHT
                    toolbar?.navigationIcon = null
                }
            }
        }
    }

    fun updateBottomNav(
        extras: Bundle?,
        bottomNavigationView: BottomNavigationView
    ) {
        // Null extras leave the current selection untouched.
        if (extras == null) return

        // A missing route_url gives Uri.parse a null string, which throws and is caught by the
        // NullPointerException branch, so newUrl becomes null.
        var newUrl: Uri? = try {
            Uri.parse(extras.getString("route_url"))
        } catch (ex: URISyntaxException) {
            null
        } catch (ex: NullPointerException) {
            null
        }

        // A lookup key is computed only when a route URL was parsed, so key matching is skipped
        // otherwise.
        val activeComponentLookupKey = newUrl?.let { getComponentKeyForLookup(newUrl, extras) }

        val emptyBundle = bundleOf()
        bottomNavigationView.menu.forEachIndexed { index, menuItem ->
            val urlFromMenuItem = menuItem.intent?.data
            // The empty bundle lets items without intent extras go through the same key lookup.
            // Such items have no data URI, so their key is null.
            val bundleFromMenuItem = menuItem.intent?.extras ?: emptyBundle

            val menuItemComponentLookupKey =
                getComponentKeyForLookup(urlFromMenuItem, bundleFromMenuItem)

            // An item matches on an identical URL string or on an equal non-null lookup key. For
            // example, component_lookup_key "news" with group_uuid "g1" gives "news-g1" on both
            // sides.
            if (
                (urlFromMenuItem != null && urlFromMenuItem.toString() == newUrl.toString()) ||
                (activeComponentLookupKey != null && activeComponentLookupKey == menuItemComponentLookupKey)
            ) {
                menuItem.isChecked = true
                return
            }

            // If no earlier item matched, the last item (More) is checked. Because forEachIndexed
            // is inline, return exits updateBottomNav itself.
            if (index == bottomNavigationView.menu.size - 1) {
                menuItem.isChecked = true
                return
            }
        }
    }

    /**
     * The key depends on the host. The two webview hosts use the component key plus group from
     * extras, open_webview uses its "link" extra, and judo_repeatable_screen uses its own host
     * name plus group. Any other host is the key by itself, so two routes sharing that host always
     * match. A null uri gives null.
     */
    private fun getComponentKeyForLookup(uri: Uri?, extras: Bundle): String? {
        return uri?.let {
            when {
                it.host.equals("open_alliance_webview") -> {
                    getCombinedComponentLookupKey(extras, null)
                }
                it.host.equals("open_webview") -> {
                    extras.getString("link")
                }
                it.host.equals("advanced_webview") -> {
                    getCombinedComponentLookupKey(extras, null)
                }
                it.host.equals("judo_repeatable_screen") -> {
                    getCombinedComponentLookupKey(extras, "judo_repeatable_screen")
                }
                else -> {
                    uri.host
                }
            }
        }
    }

    /**
     * Builds component key using the component lookup key and the group uuid (if a group uuid is found in extras).
     */
    private fun getCombinedComponentLookupKey(
        extras: Bundle,
        overrideComponentKey: String? = null
    ): String? {
        // The override wins, then component_uri_lookup_key, then component_lookup_key.
        val componentUriLookupKey = overrideComponentKey
            ?: extras.getString("component_uri_lookup_key")
            ?: extras.getString("component_lookup_key")

        val groupUuid = extras.getString("group_uuid")

        // The group is appended after a dash: key "news" with group "g1" gives "news-g1". If no
        // key was found but a group exists, the nullable concatenation yields "null-g1".
        return groupUuid?.let {
            componentUriLookupKey + "-$groupUuid"
        } ?: componentUriLookupKey
    }

    /**
     * Rows are tried in order and the first match wins. A pressed but unchecked item therefore
     * matches the pressed row before the unchecked row and shows the active colour.
     */
    private fun getColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled)
        )

        val activeColor: Int = ColorProvider.getColor("style_config.bottom_tab_nav_active_foreground_color")
        val inactiveColor: Int = ColorProvider.getColor("style_config.bottom_tab_nav_inactive_foreground_color")

        val colors = intArrayOf(activeColor, activeColor, inactiveColor, inactiveColor)

        return ColorStateList(states, colors)
    }

    private fun shouldCheckMenuItem(uri: Uri?, menuUri: Uri): Boolean {
        // Without a current URI no item starts checked.
        if (uri == null) return false

        // Two hosts that are both null also count as equal here, because the equals call is made
        // on nullable Strings.
        return if (uri.host.equals(menuUri.host)) {
            // For these two webview hosts a shared host is not enough. Both URIs also need the
            // same non-null component_lookup_key query parameter, so ?component_lookup_key=a does
            // not match ?component_lookup_key=b.
            if (uri.host.equals("open_alliance_webview") || uri.host.equals("advanced_webview")) {
                val lookupKey = uri.getQueryParameter("component_lookup_key")

                lookupKey != null && lookupKey.equals(menuUri.getQueryParameter("component_lookup_key"))
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * An item is checkable only when no provider handles its host and routing would not give the
     * destination a back button. Query parameters are copied into the bundle as strings for that
     * check, and a missing host becomes an empty action.
     */
    private fun isCheckable(item: MenuTreeItem): Boolean {
        return try {
            val uri = item.deepLinkUri()
            val action = uri.host ?: ""
            val bundle = (bundleOf().apply {
                for (key in uri.queryParameterNames) {
                    putString(key, uri.getQueryParameter(key))
                }
            })

            !ProviderManager.canProviderHandleDeepLink(action) && !RoutingProvider.getInstance()
                .shouldActivityHaveBackButton(uri, action, bundle)
        } catch (ex: URISyntaxException) {
            //should never happen
            true
        }
    }
}
