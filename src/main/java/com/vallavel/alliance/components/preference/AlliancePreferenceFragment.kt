/*
 * Builds the settings screen from an XML preference layout, then fills it at run time from the
 * "settings" component with notification channel switches, account actions and menu entries, and
 * wires fixed entries for open-source licenses, the system app-details page and version info.
 * onCreatePreferences inflates the layout and calls loadPreferences, which runs loadComponent and
 * loadExtras and adds a developer entry when development mode is stored. onResume refreshes the
 * account section and the notification summary. While resumed, the fragment listens to default
 * shared preferences, so channel switches and the logging toggle take effect as they change.
 * Tapping the version entry enough times opens a password dialog that can turn on development mode
 * and rebuild the screen.
 */
package com.vallavel.alliance.components.preference

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

import org.apache.commons.lang3.StringUtils

/**
 * Acts as both the settings UI and a listener on default shared preferences; it is registered only
 * between onResume and onPause.
 */
class AlliancePreferenceFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    private var mRootKey: String? = null
    /**
     * One toast is reused across version taps, so repeated taps change its text instead of
     * stacking new toasts; it is cancelled at the threshold and in onDetach.
     */
    private var mAdvancedSettingsToast: Toast? = null
    /**
     * Taps on the version entry since the last dialog; not saved, so it starts again at zero for
     * each new fragment instance.
     */
    private var versionCount: Int = 0
    private val TARGET_VERSION_COUNT = 12
    private val NO_IDENTIFIER = "No Identifier"
    /**
     * Read once when the fragment is constructed; it picks which notification entries get built,
     * and a value other than "rover" or "firebase" adds none.
     */
    private val pushProvider = ResourceProvider.getString(R.string.PUSH_PROVIDER)

    override fun onResume() {
        super.onResume()
        PreferenceManager.getDefaultSharedPreferences(activity)
            .registerOnSharedPreferenceChangeListener(this)
        // The firebase summary reflects the system channel state, which can change outside this
        // screen, so it is read again on each resume.
        updateNotificationsEnabledStatusIfNeeded()
        // Runs again on each resume so login changes show; the category is cleared before
        // refilling, so repeated calls do not duplicate entries.
        loadAccountPreferences(ComponentProvider.releaseComponent("settings"))
    }

    override fun onPause() {
        super.onPause()
        PreferenceManager.getDefaultSharedPreferences(activity)
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // rootKey is passed to setPreferencesFromResource so a nested screen inside
        // alliance_preferences can be shown as the root.
        mRootKey = rootKey
        setPreferencesFromResource(R.xml.alliance_preferences, rootKey)
        loadPreferences()
    }

    /**
     * Called from onCreatePreferences and again after a successful unlock, each time on a freshly
     * inflated screen.
     */
    private fun loadPreferences() {
        loadComponent()
        loadExtras()

        val isDevelopmentModeEnabled = PreferenceUtil.getBoolean("preference_development_mode", false);
        if (isDevelopmentModeEnabled) {

            val androidSettingsPreference = Preference(context)
            androidSettingsPreference.title = "Developer Settings"
            // Order 3 places this entry among the XML-defined entries of the application category;
            // the click opens the app's internal URL scheme with host advanced-settings.
            androidSettingsPreference.order = 3
            androidSettingsPreference.setOnPreferenceClickListener {
                PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse("${getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://advanced-settings")))
                false
            }

            val applicationPreferenceCategory = findPreference<PreferenceCategory>("application_preferences")
            applicationPreferenceCategory?.addPreference(androidSettingsPreference)
        }
    }

    /**
     * This method retrieves the settings component for the app store release
     * and then adds the subcomponents to the preference list in the appropriate section.
     */
    private fun loadComponent() {
        // All dynamic sections are built inside this callback, so they appear whenever the release
        // is delivered, not necessarily before the screen first draws.
        AppPersonaProvider.getAppStoreRelease { release ->
            val settingsComponent = ComponentProvider.releaseComponent("settings")
            // Without a settings component no dynamic section is added; the XML entries and the
            // extras from loadExtras remain.
            if (settingsComponent == null) return@getAppStoreRelease

            // The screen-view action is dispatched each time this runs, including after an unlock
            // rebuild.
            CoreModule.mainStore.dispatchMainThread(ScreenViewedAnalyticsAction(name = settingsComponent.trackingName, component = settingsComponent))

            // Notification Channel Setup
            settingsComponent.getStringConfiguration("user_notification_channel_groups")?.let { it ->
                loadNotificationChannels(it, release)
            }

            // Account Actions Setup
            loadAccountPreferences(settingsComponent)

            // Additional menu items should be items in a context specific menu.
            findPreference<PreferenceCategory>("other_preferences")?.let { preferenceCategory ->
                PreferenceHelper.generatePreferenceListFromMenu(context, settingsComponent.navigation("primary_in_screen_navigations")?.menu)?.forEach { menuItemPreference ->
                    preferenceCategory.addPreference(menuItemPreference)
                }
            }
        }
    }

    private fun loadNotificationChannels(userNotificationChannelGroup: String, release: AppStoreRelease) {
        // Nothing is added if the header is missing or is not a PreferenceScreen.
        val notificationPreferenceHeader = preferenceScreen.findPreference<Preference>("notification_preferences") as? PreferenceScreen
                ?: return

        when (pushProvider) {
            "rover" -> {
                val notificationsEnabledPreference = PreferenceHelper.generateNotificationsEnabledSwitchPreference(context)
                // On a change, all notification channels are synced with the stored preferences;
                // returning true lets the switch keep its new value.
                notificationsEnabledPreference.setOnPreferenceChangeListener { _, _ ->
                    ProviderManager.mainNotificationProvider?.notificationChannelManager?.apply {
                        syncAllNotificationChannelsWithPreferences()
                    }
                    true
                }

                notificationPreferenceHeader.addPreference(notificationsEnabledPreference)

                // The config is pipe-separated, so "news|scores" gives two groups, each added as
                // its own category below the master entry.
                userNotificationChannelGroup.split("|").forEach {
                    addNotificationChannelGroup(release, notificationPreferenceHeader, it)
                }
            }
            "firebase" -> {
                val notificationsEnabledPreference = PreferenceHelper.generateNotificationsEnabledClickPreference(context)
                notificationPreferenceHeader.addPreference(notificationsEnabledPreference)

                userNotificationChannelGroup.split("|").forEach {
                    addNotificationChannelGroup(release, notificationPreferenceHeader, it)
                }
            }
        }
    }

    private fun addNotificationChannelGroup(appStoreRelease: AppStoreRelease, notificationPreferenceHeader: PreferenceScreen, notificationChannelGroup: String) {
        // A group with no channels, null or empty, adds nothing, so no empty category header
        // appears.
        appStoreRelease.getNotificationChannelsByGroup(notificationChannelGroup)?.takeUnless { it.isEmpty() }?.also {
            val preferenceCategory = PreferenceHelper.generatePreferenceCategory(context, notificationChannelGroup, true)
            notificationPreferenceHeader.addPreference(preferenceCategory)
            it.forEach { channel ->
                val notificationChannelPreference: SwitchPreference = PreferenceHelper.generateSwitchPreference(context, channel)
                preferenceCategory.addPreference(notificationChannelPreference)
            }
        }
    }

    private fun loadAccountPreferences(component: Component?) {
        if (component == null) return

        // Account Actions Setup
        findPreference<PreferenceCategory>("account_preferences")?.let { accountPreferenceCategory ->
            val hasPreferences = component.getBooleanConfiguration("show_account_actions")
            if (hasPreferences) {
                // Clearing first lets onResume rebuild the list instead of appending to the
                // earlier one.
                accountPreferenceCategory.removeAll()
                // The list depends on login state, which is why it is rebuilt on each resume.
                val list = PreferenceHelper.getAccountPreferenceList(context, component, UserProvider.isLoggedIn)
                // An empty list means no account action applies, so the whole category is hidden
                // instead of left as an empty header.
                if (list.isEmpty()) {
                    // Everything from this list is null. Since they all might return null, then hide the account actions category.
                    accountPreferenceCategory.isVisible = false
                    return
                } else {
                    // At least some of the account actions are not null. Add them to the list.
                    accountPreferenceCategory.isVisible = true
                    list.forEach {
                        accountPreferenceCategory.addPreference(it)
                    }
                }

            } else {
                // With show_account_actions off, the category is removed from the screen; later
                // calls then find no category and do nothing until the screen is inflated again.
                preferenceScreen.removePreference(accountPreferenceCategory)
            }
        }
    }

    private fun loadExtras() {
        // Core Info Data Bindings
        val openSourcePreference = findPreference<Preference>("preference_open_source")
        openSourcePreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            startActivity(Intent(context, OssLicensesMenuActivity::class.java))
            // Returning false from these click listeners leaves any default click handling in
            // place.
            false
        }

        val appInformationPreference = findPreference<Preference>("preference_application_info")
        appInformationPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A "package" URI with this app's package name makes the system open this app's
            // details page.
            val uri = Uri.fromParts("package", context?.packageName, null)
            intent.data = uri
            startActivity(intent)
            false
        }

        val versionInformationPreference = findPreference<Preference>("preference_version_info")
        if (versionInformationPreference != null) {
            versionInformationPreference.summary = PackageUtils.getVersionInformation(context)
            versionInformationPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Each tap counts toward the unlock dialog; see incrementAdvancedSettingsCount for
                // the thresholds.
                incrementAdvancedSettingsCount()
                false
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        // Any key containing the channel prefix is passed on for its channel; other keys except
        // the logging toggle are ignored, including preference_notifications_enabled written on
        // resume.
        if (key.contains("preference_notification_channel_")) {
            NotificationUtil.updateAndTrackNotificationChannelState(key)
        } else if (key.equals("preference_logging_enabled", true)) {
            if (sharedPreferences.getBoolean("preference_logging_enabled", false)) {
                CoreModule.plantTimberLoggingTree()
            } else {
                CoreModule.uprootTimberLoggingTree()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Padding is given in pixels, 10 on each side of the list view.
        view?.findViewById<View>(android.R.id.list)?.setPadding(10, 10, 10, 10)
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()): AlliancePreferenceFragment {
            val blackoutInfoFragment = AlliancePreferenceFragment()
            blackoutInfoFragment.arguments = args

            return blackoutInfoFragment
        }
    }

    override fun onDetach() {
        // Cancelling here keeps a pending countdown toast from showing after the fragment leaves
        // its activity.
        mAdvancedSettingsToast?.let {
            it.cancel()
            mAdvancedSettingsToast = null
        }

        super.onDetach()
    }

    /**
     * With a target of 12, taps 1 to 8 do nothing; taps 9, 10 and 11 show "3", "2" and "1 steps
     * away"; tap 12 resets the count to 0, cancels the toast and opens the dialog.
     */
    private fun incrementAdvancedSettingsCount() {
        versionCount++
        if (versionCount == TARGET_VERSION_COUNT) {
            versionCount = 0
            mAdvancedSettingsToast?.let {
                it.cancel()
                mAdvancedSettingsToast = null
            }
            showAdvancedSettingsPasswordDialog()
        } else if (TARGET_VERSION_COUNT - versionCount < 4) {
            if (mAdvancedSettingsToast == null) {
                mAdvancedSettingsToast = Toast.makeText(context, "You are ${TARGET_VERSION_COUNT - versionCount} steps away from unlocking advanced settings.", Toast.LENGTH_SHORT)
            }
            mAdvancedSettingsToast?.setText("You are ${TARGET_VERSION_COUNT - versionCount} steps away from unlocking advanced settings.")
            mAdvancedSettingsToast?.show()
        }
    }

    private fun showAdvancedSettingsPasswordDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_password, null)
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        // The safe cast yields null if the view is not an EditText; StringUtils.equals then
        // compares null and returns false, so no branch runs.
        val passwordEditText = view.findViewById<View>(R.id.dialog_login_password) as? EditText
        alertDialogBuilder.setView(view)
                .setTitle("Enter Password")
                .setMessage("Please enter a password for advanced settings")
                .setPositiveButton("Submit") { _, _ ->

                    if (StringUtils.equals(passwordEditText?.text?.toString(), "<DEVELOPER_INFO_PASSWORD>")) {
                        Toast.makeText(context, "Developer Information Unlocked.", Toast.LENGTH_LONG).show()
                        PreferenceUtil.put("preference_development_mode", true)
                        // Clearing the screen before inflating again means loadPreferences adds
                        // the developer entry and the dynamic sections once, to a new hierarchy,
                        // rather than on top of the old one; the full layout is inflated, without
                        // the rootKey.
                        preferenceScreen = null
                        addPreferencesFromResource(R.xml.alliance_preferences)
                        loadPreferences()
                    } else if (StringUtils.equals(passwordEditText?.text?.toString(), "<ADVANCED_SETTINGS_PASSWORD>")) {
                        Toast.makeText(context, "Advanced Developer Settings Unlocked.", Toast.LENGTH_LONG).show()
                        PreferenceUtil.put("preference_development_mode", true)
                        PreferenceUtil.put("preference_advanced_development_mode", true)
                        preferenceScreen = null
                        addPreferencesFromResource(R.xml.alliance_preferences)
                        loadPreferences()
                    }
                }

        // create an alert dialog
        alertDialogBuilder.show()
    }

    private fun updateNotificationsEnabledStatusIfNeeded() {
        // Only the firebase provider uses the click entry whose summary shows this state.
        if (pushProvider == "firebase") {
            val notificationsEnabledPreference = findPreference<Preference>("preference_notifications_enabled")
            notificationsEnabledPreference?.let {
                val isNotificationsEnabled = NotificationUtil.isMainNotificationChannelEnabled()
                it.summary = ResourceProvider.getString(if (isNotificationsEnabled) R.string.notifications_enabled else R.string.notifications_disabled)
                // Stores the system state under the preference key so the stored value matches
                // what the summary shows.
                PreferenceUtil.put("preference_notifications_enabled", isNotificationsEnabled)
            }
        }
    }
}
