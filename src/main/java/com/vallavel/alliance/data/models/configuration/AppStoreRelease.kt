/*
 * Turns a release query result into a mutable model of components, personas and notification
 * channels, and answers lookups against them. The companion's box unwraps a
 * ReleaseQuery.GetRelease into its release fragment and copies the force-update flag. It then
 * unwraps the nested app release to get the id and notification channels. box sets nothing else,
 * so components, personas and status keep their defaults. Getters such as appConfig, isValid and
 * hasBottomNav scan components again on every call, so later edits to the list show up in their
 * results.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.config.ReleaseQuery
import com.vallavel.alliance.config.fragment.AppReleaseFragment
import com.vallavel.alliance.config.fragment.ReleaseFragment
import com.vallavel.alliance.data.util.ConversionUtil

public class AppStoreRelease {
    public var id: String? = null
    public var shouldForceUpdate: Boolean = false
    public var status: String? = null
    public var components: MutableList<Component> = mutableListOf()
    public var personas: Map<String, Persona> = mutableMapOf()
    public var notificationChannels: MutableList<NotificationChannel>? = mutableListOf()

    /**
     * A null status counts as not archived, and the match ignores case; isEmpty, by contrast,
     * needs an exact "INVALID".
     */
    public val isArchived: Boolean
        get() = status?.equals("archived", ignoreCase = true) ?: false

    /**
     * When several components share a lookup key, this returns the first one in list order.
     */
    public fun component(lookupKey: String?): Component? {
        return components.firstOrNull { it.lookupKey == lookupKey }
    }

    /**
     * Matching the group uuid as well picks the right component when one lookup key appears in
     * several groups.
     */
    public fun componentByKeyAndId(key: String, guid: String): Component? {
        return components.firstOrNull { c -> c.lookupKey == key && c.groupUuid == guid }
    }

    public fun isEmpty(): Boolean {
        return status == "INVALID"
    }

    public fun isValid(): Boolean {
        // An instance from empty has no "app_config" component, so it reports invalid.
        return appConfig != null
    }

    public fun hasBottomNav(): Boolean {
        // A missing or empty value becomes null through the OrNull reader, so the result is false.
        return appConfig?.getStringConfigurationOrNull("main_menu_type") == "footer"
    }

    public fun getNotificationChannelsByGroup(group: String): List<NotificationChannel>? {
        // Returns null, not an empty list, when the channel list itself is null; channels with a
        // null groupByKey are dropped, and matching ignores case, so "Alerts" matches "alerts".
        val array = notificationChannels ?: return null

        return array.filter { it.groupByKey?.equals(group, ignoreCase = true) ?: false }
    }

    public val appConfig: Component?
        get() = components.find { it.lookupKey == "app_config" }

    public val visiblePersonas: List<Persona>
        get() = personas.filterValues { it.isShownInMenu }.values.toList()

    public val teamPersonas: List<Persona>
        get() = personas.filterValues { !it.teamCode.isNullOrEmpty() }.values.toList()

    /**
     * Unlike leaguePersonas, this also requires a league code, so a persona with neither code is
     * left out here.
     */
    public val leagues: List<Persona>
        get() = personas.filterValues { it.teamCode.isNullOrEmpty() && !it.leagueCode.isNullOrEmpty() }.values.toList()

    public val leaguePersonas: List<Persona>
        get() = personas.filterValues { it.teamCode.isNullOrEmpty() }.values.toList()

    /**
     * Sorted by position, whereas visiblePersonas keeps the map's iteration order.
     */
    public val leftRailPersonas: List<Persona>
        get() = personas.filterValues { it.isShownInMenu }.values.sortedBy { it.position }

    public companion object {
        @JvmStatic
        public fun box(pItem: Any?): AppStoreRelease? {
            val frag = getReleaseFragmentFromItem(pItem) ?: return null
            return AppStoreRelease().apply {
                shouldForceUpdate = frag.should_force_update ?: false

                // If app_release is absent or of another type, id stays null and
                // notificationChannels keeps its empty default list.
                getFragmentFromItem(frag.app_release)?.let {
                    this.id = it.id
                    this.notificationChannels = loadNotificationChannels(it.notification_channels)
                }
            }
        }

        @JvmStatic
        public val empty: AppStoreRelease get() {
            return AppStoreRelease().apply {
                status = "INVALID"
            }
        }

        @JvmStatic
        private fun loadNotificationChannels(channels: List<AppReleaseFragment.Notification_channel>?): MutableList<NotificationChannel> {
            // Any item that boxList does not turn into a NotificationChannel is removed by
            // filterIsInstance.
            return ConversionUtil.boxList(channels).filterIsInstance<NotificationChannel>().toMutableList()
        }

        @JvmStatic
        private fun getReleaseFragmentFromItem(mItem: Any?): ReleaseFragment? {
            return (mItem as? ReleaseQuery.GetRelease)?.releaseFragment
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): AppReleaseFragment? {
            return (mItem as? ReleaseFragment.App_release)?.appReleaseFragment
        }
    }
}
