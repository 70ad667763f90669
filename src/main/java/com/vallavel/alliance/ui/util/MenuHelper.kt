package com.vallavel.alliance.ui.util

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.util.ShareHelper
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.views.menu.ICustomMenuItem
import com.vallavel.alliance.ui.views.menu.LargeAnimatedMenuItem
import com.vallavel.alliance.ui.views.menu.LargeMenuItem
import com.vallavel.alliance.ui.views.menu.SmallMenuItem

/**
 * Helper class to handle creating and generating menu item views, and handling their interactions.
 */
object MenuHelper {

    private const val SHARE_ITEM = "share"
    /**
     * Ids already in the menu are skipped, so repeated calls don't add duplicates.
     */
    fun createToolbarMenu(context: Context?, menu: Menu, menuItems: List<MenuTreeItem>?) {
        menuItems?.reversed()?.forEach {
            if (menu.findItem(it.id.toInt()) == null) {
                createToolbarMenuItem(context, menu, it)
            }
        }
    }

    fun createToolbarLeftMenu(context: Context?, menu: LinearLayout, menuItems: List<MenuTreeItem>?) {
        // Old views are cleared so each call rebuilds the row from menuItems.
        menu.removeAllViews()
        menuItems?.forEach {
            createToolbarLeftMenuItem(context, menu, it)
        }
        menu.invalidate()
    }

    // Share menu item used by the photo detail screen
    fun createPhotoDetailShareMenuItem(context: Context?, menu: Menu) {
        // Unlike createToolbarMenu, there is no existing-id check, so each call adds another item.
        val shareMenuItemId = "573".toInt()
        val shareItem = menu.add(0, shareMenuItemId, 0, LanguageProvider.getString(SHARE_ITEM))

        // ADA/Accessibility: For devices running APIs >= 26, set item text for content description
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            shareItem.contentDescription =
                ContentDescriptionHelper.getTraitedLabel(
                    contentDescription = LanguageProvider.getString(SHARE_ITEM),
                    trait = ContentDescriptionHelper.ADATrait.BUTTON,
                )
        }

        // Without a context the item keeps only its title, with no icon, action flag or click
        // handling.
        context?.let {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

            // The drawable is looked up by the name "share"; 0 means none exists and the icon is
            // left unset.
            val iconId = context.resources.getIdentifier(SHARE_ITEM, "drawable", context.packageName)
            if (iconId != 0) {
                shareItem.setIcon(iconId)
            }
            MenuHelper.tintMenuIcon(
                context,
                shareItem,
                ColorProvider.getColor("style_config.top_bar_icon_tint"),
            )

            // Deeplink with analytics tracking information
            val deeplinkString = "alliance-new-sandbox://photo_share" +
                "?content_type=photo" +
                "&analytics_title={Photo.analytics_title}" +
                "&analytics_id={Photo.analytics_id}" +
                "&share_url={Photo.imageUrl}" +
                "&image_url={Photo.imageUrl}" +
                "&click_tracking_name=Share"

            // The deep link's host parses as photo_share, which contains "share", so
            // handleItemClick sends it to ShareHelper rather than an ACTION_VIEW intent. This
            // method does not fill in the braced values. Returning true marks the click handled.
            shareItem.setOnMenuItemClickListener {
                MenuHelper.handleItemClick(context, deeplinkString)
                true
            }
        }
    }

    private fun createToolbarMenuItem(context: Context?, menu: Menu, item: MenuTreeItem) {
        val menuItem = menu.add(0, item.id.toInt(), item.position, item.displayName)

        // ADA/Accessibility: For devices running APIs >= 26, set item text for content description
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            menuItem.contentDescription =
                ContentDescriptionHelper.getTraitedLabel(
                    contentDescription = item.displayName,
                    trait = ContentDescriptionHelper.ADATrait.BUTTON,
                )
        }

        context?.let {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

            // Animated takes precedence over large. These branches set an action view holding the
            // deep link, and no click listener or tint on the menu item.
            if (item.imageIsAnimated == true) {
                val menuItemView = LargeAnimatedMenuItem(context)
                menuItemView.setIdentifier(item.iconIdentifier)
                menuItemView.setDeepLink(item.deepLink)

                // ADA/Accessibility: Set the ADA label and trait (for accessibility of essential
                // and inessential user interfaces elements) for this item's ImageButton, which isn't
                // closeable and shouldn't open a hint, so leaving as the default trait
                menuItemView.contentDescription =
                    ContentDescriptionHelper.getTraitedLabel(
                        contentDescription = item.displayName,
                        trait = ContentDescriptionHelper.ADATrait.BUTTON,
                    )

                menuItem.setActionView(menuItemView)
                // Large, non-animated menu items
            } else if (item.iconIsLarge == true) {
                val menuItemView = LargeMenuItem(context)
                menuItemView.setIdentifier(item.iconIdentifier)
                menuItemView.setDeepLink(item.deepLink)

                // ADA/Accessibility: Set the ADA label and trait (for accessibility of essential
                // and inessential user interfaces elements) for this item's ImageButton, which isn't
                // closeable and shouldn't open a hint, so leaving as the default trait
                menuItemView.contentDescription =
                    ContentDescriptionHelper.getTraitedLabel(
                        contentDescription = item.displayName,
                        trait = ContentDescriptionHelper.ADATrait.BUTTON,
                    )

                menuItem.setActionView(menuItemView)
            } else {
                // Small items use a plain tinted icon; 0 from getIdentifier means no drawable of
                // that name.
                val iconId =
                    context.resources.getIdentifier(item.iconIdentifier, "drawable", context.packageName)
                if (iconId != 0) {
                    menuItem.setIcon(iconId)
                }
                tintMenuIcon(context, menuItem, ColorProvider.getColor("style_config.top_bar_icon_tint"))
                menuItem.setOnMenuItemClickListener {
                    handleItemClick(context, item)
                    true
                }
            }
        }
    }

    /**
     * Nothing is added without a context.
     */
    private fun createToolbarLeftMenuItem(context: Context?, menu: LinearLayout, item: MenuTreeItem) {
        context?.let {
            val menuItemView: FrameLayout = if (item.imageIsAnimated == true) {
                LargeAnimatedMenuItem(context)
            } else if (item.iconIsLarge == true) {
                LargeMenuItem(context)
            } else {
                SmallMenuItem(context)
            }

            // All three view types must implement ICustomMenuItem, or this cast throws.
            val icon = menuItemView as ICustomMenuItem

            icon.tintColor = ColorProvider.getColor("style_config.top_bar_icon_tint")

            // ADA/Accessibility: Set the ADA label and trait (for accessibility of essential
            // and inessential user interfaces elements) for this item's ImageButton, which isn't
            // closeable and shouldn't open a hint, so leaving as the default trait
            menuItemView.contentDescription =
                ContentDescriptionHelper.getTraitedLabel(
                    contentDescription = item.displayName,
                    trait = ContentDescriptionHelper.ADATrait.BUTTON,
                )

            icon.tintColor = ColorProvider.getColor("style_config.top_bar_icon_tint")
            icon.setIdentifier(item.iconIdentifier)
            icon.setDeepLink(item.deepLink)

            menu.addView(menuItemView)
        }
    }

    private fun tintMenuIcon(context: Context?, item: MenuItem, color: Int) {
        // Wrapping lets DrawableCompat apply the tint across API levels; the wrapped drawable is
        // set back so the tint shows. context is not used.
        val icon = item.icon ?: return
        val drawable: Drawable = DrawableCompat.wrap(icon)
        DrawableCompat.setTint(drawable, color)
        item.icon = drawable
    }

    private fun handleItemClick(context: Context?, item: MenuTreeItem) {
        handleItemClick(context, item.deepLink)
    }
    /**
     * Null or empty deep links do nothing. A host containing "share" in any case goes to
     * ShareHelper; anything else, including a URI with no host, opens as ACTION_VIEW through
     * PackageUtils.safeLaunchIntent.
     */
    private fun handleItemClick(context: Context?, deepLink: String?) {
        if (!deepLink.isNullOrEmpty()) {
            val uri = Uri.parse(deepLink)
            if (uri.host?.contains("share",true) == true) {
                context?.let { ShareHelper.handleShareItem(it, uri) }
            } else {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                PackageUtils.safeLaunchIntent(context, intent)
            }
        }
    }
}
