/*
 * Builds androidx Preference objects in code from menu items, key/value maps, notification
 * channels, provider version data and account configuration cells. Every builder sets a title and
 * clears the icon, and most derive the key by prefixing "preference_" to a lowercased name with
 * spaces turned into underscores. Click listeners launch a deep link or URL through PackageUtils,
 * copy text to the clipboard, toggle notifications through NotificationUtil, or open a provider
 * debug screen. No builder attaches its result to a PreferenceScreen; each method only creates and
 * returns the objects.
 */
package com.vallavel.alliance.components.preference

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.configuration.NotificationChannel
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils

import java.util.LinkedList
import java.util.Locale

internal object PreferenceHelper {
    fun generatePreferenceListFromMenu(
        context: Context?,
        menu: List<MenuTreeItem>? = null,
        startOrder: Int = 100
    ): List<Preference> {
        // order is incremented before each use, so with the default startOrder of 100 the items
        // get orders 101, 102, 103 and so on. A null menu yields an empty LinkedList.
        var order = startOrder
        return menu?.map { item ->
            generateLinkPreferenceItem(context, item, ++order)
        } ?: LinkedList()
    }

    fun generatePreferenceDataListFromMap(context: Context?, map: Map<String, Any?>): List<Preference> {
        val prefList: MutableList<Preference> = mutableListOf()
        for (key in map.keys) {
            val pref = Preference(context)
            pref.title = key
            // Locale.ROOT makes the key independent of the device locale, so "My Key" always
            // becomes "preference_my_key". The other builders lowercase with the default locale
            // instead.
            pref.key = "preference_" + key.lowercase(Locale.ROOT).replace(' ', '_')
            pref.icon = null

            // A null map value becomes the text "null" through toString.
            pref.summary = map[key].toString()
            pref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The summary is read when the click happens rather than when the listener is
                // built, and an empty string is used if the summary was cleared.
                val summaryText = pref.summary ?: ""

                ContextUtils.copyTextToClipboard(context, "Firebase Store Data", summaryText, true)
                // Returning true marks the click as handled.
                true
            }

            prefList.add(pref)
        }
        return prefList
    }

    fun generateLinkPreferenceItem(context: Context?, item: MenuTreeItem, order: Int = Int.MAX_VALUE): Preference {
        return Preference(context).apply {
            title = item.displayName
            // Names that differ only in case, or in a space versus an underscore, map to the same
            // key.
            key = "preference_" + item.displayName.lowercase(Locale.getDefault()).replace(' ', '_')
            icon = null

            this.order = order

            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Returning false leaves the click unconsumed, so the Preference's default click
                // handling still runs after the deep link is launched.
                PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(item.deepLink)))
                false
            }
        }
    }

    fun generateNotificationsEnabledSwitchPreference(context: Context?): SwitchPreference {
        return SwitchPreference(context).apply {
            title = ResourceProvider.getString("enable_notifications", "Enable Notifications")
            // This key is also used by generateNotificationsEnabledClickPreference.
            key = "preference_notifications_enabled"
            icon = null
            // The switch reads as on until a value has been stored under its key.
            setDefaultValue(true)
        }
    }

    fun generateNotificationsEnabledClickPreference(context: Context?): Preference {
        return Preference(context).apply {
            title = ResourceProvider.getString("toggle_notifications", "Enable/Disable Notifications")
            key = "preference_notifications_enabled"
            icon = null

            // Below API 26 (O) neither branch runs and the summary stays unset, because
            // notification channels exist only from O onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && NotificationUtil.isMainNotificationChannelEnabled()) {
                summary = ResourceProvider.getString(R.string.notifications_enabled)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !NotificationUtil.isMainNotificationChannelEnabled()) {
                summary = ResourceProvider.getString(R.string.notifications_disabled)
            }

            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The click result is whatever handleNotificationsEnabledClick returns.
                NotificationUtil.handleNotificationsEnabledClick(context)
            }
        }
    }

    fun generateSwitchPreference(context: Context?, channel: NotificationChannel): SwitchPreference {
        return SwitchPreference(context).apply {
            title = channel.displayName
            // Each channel supplies its own key, so every channel switch stores its value
            // separately.
            key = channel.getPreferenceKey()
            icon = null
            setDefaultValue(true)
        }
    }

    fun generatePreferenceCategory(
        context: Context?,
        group: String,
        shouldUppercaseTitle: Boolean = false,
    ): PreferenceCategory {
        return PreferenceCategory(context).apply {
            // group serves both as the lookup key for the localized title and as the source of the
            // category key.
            title = LanguageProvider.getString(group, shouldUppercaseTitle)
            key = "preference_category_${group.lowercase(Locale.getDefault()).replace(' ', '_')}"
            icon = null
        }
    }

    fun generateSDKVersions(context: Context?): List<Preference> {
        val providers = ProviderManager.getVersionableProviders()
        val finalList = LinkedList<Preference>()
        providers.forEach {
            val versionInformation = it.getVersionInformation()
            // A provider without version information gets no row; return@forEach skips to the next
            // provider rather than leaving generateSDKVersions.
            if (versionInformation == null) {
                return@forEach
            } else {
                finalList.add(generateProviderPreference(context, it, versionInformation))
            }
        }
        return finalList
    }

    private fun generateProviderPreference(
        context: Context?,
        versionableProvider: VersionableProvider,
        versionInfo: Pair<String, String>
    ): Preference {
        return Preference(context).apply {
            title = versionInfo.first
            summary = versionInfo.second
            icon = null

            // The key is built from the plain name before the debug suffix is added, so "(Has
            // Debug)" never appears in the key.
            key = "preference_" + versionInfo.first.lowercase(Locale.getDefault()).replace(' ', '_')

            if (versionableProvider is IDebugLauncher) {
                title = "$title (Has Debug)"
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    // this.context is the Preference's own context, not the nullable parameter.
                    versionableProvider.loadDebugScreen(this.context)
                    false
                }
            }
        }
    }

    /**
     * loggedIn chooses between the logged-in and logged-out configuration pairs for cells one and
     * two, and cell three is added in both cases. The list therefore holds zero to three items,
     * and any cell missing its text or deeplink is left out.
     */
    fun getAccountPreferenceList(
        context: Context?,
        component: Component,
        loggedIn: Boolean = false
    ): List<Preference> {
        val list: MutableList<Preference> = mutableListOf()
        if (loggedIn) {
            generateAccountPreferenceItem(
                context,
                component.getStringConfigurationOrNull("cell_one_logged_in_text"),
                component.getStringConfigurationOrNull("cell_one_logged_in_on_tap_deeplink")
            )?.let {
                list.add(
                    it
                )
            }
            generateAccountPreferenceItem(
                context,
                component.getStringConfigurationOrNull("cell_two_logged_in_text"),
                component.getStringConfigurationOrNull("cell_two_logged_in_on_tap_deeplink")
            )?.let {
                list.add(
                    it
                )
            }
        } else {
            generateAccountPreferenceItem(
                context,
                component.getStringConfigurationOrNull("cell_one_logged_out_text"),
                component.getStringConfigurationOrNull("cell_one_logged_out_on_tap_deeplink")
            )?.let {
                list.add(
                    it
                )
            }
            generateAccountPreferenceItem(
                context,
                component.getStringConfigurationOrNull("cell_two_logged_out_text"),
                component.getStringConfigurationOrNull("cell_two_logged_out_on_tap_deeplink")
            )?.let {
                list.add(
                    it
                )
            }
        }

        generateAccountPreferenceItem(
            context,
            component.getStringConfigurationOrNull("cell_three_text"),
            component.getStringConfigurationOrNull("cell_three_on_tap_deeplink")
        )?.let {
            list.add(
                it
            )
        }


        return list
    }

    private fun generateAccountPreferenceItem(
        context: Context?,
        title: String?,
        deeplink: String?,
        order: Int = 0
    ): Preference? {
        // A cell with a null or empty title or deeplink produces no preference, and the caller's
        // let skips it.
        if (title.isNullOrEmpty() || deeplink.isNullOrEmpty()) {
            return null;
        }

        return Preference(context).apply {
            this.title = title
            this.order = order
            icon = null

            // Unlike the other builders, this key keeps the title's original case.
            this.key = "preference_" + title.replace(' ', '_')

            this.setOnPreferenceClickListener {
                PackageUtils.safeLaunchUrl(context, deeplink)
                true
            }
        }
    }
}
