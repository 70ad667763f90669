/*
 * Tracks which onboarding screens the user has already seen, and offers the Activity helpers used
 * along the flow: permission requests, a notification opt-in dialog, and launching the persona
 * picker or the persona's start screen. The ordered flow comes from the "onboarding_flow" string
 * in the "app_config" component. The seen list is kept in PreferenceUtil under
 * "user_seen_intro_screens". Both are stored as "|"-separated names. saveScreenViewed marks a
 * screen as seen, and getRemainingScreens returns the configured flow minus the seen screens.
 */
package com.vallavel.alliance.sys.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.vallavel.alliance.components.favoritepersona.PersonaPickerActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.util.android.PackageUtils
import java.util.LinkedList

class OnboardingUtil  private constructor() {
    /**
     * Property initializers run before the init block, so this empty list only holds until init
     * assigns the configured flow.
     */
    private var mFlow : MutableList<String> = LinkedList()
    private var mSeenFlow : MutableList<String> = LinkedList()

    companion object {
        // Set by init() or lazily by get(); init() builds a fresh instance, which reads the flow
        // config and the stored seen list again.
        private lateinit var instance: OnboardingUtil

        @JvmStatic
        fun init() {
            instance = OnboardingUtil()
        }

        @JvmStatic
        fun get(): OnboardingUtil {
            if (!this::instance.isInitialized) {
                instance = OnboardingUtil()
            }
            return instance
        }
    }

    init {
        // Example: "welcome|persona||notify" yields [welcome, persona, notify]. A missing
        // component or key gives an empty flow, so no screens remain.
        mFlow = AppPersonaProvider
            .appStoreRelease
            .component("app_config")
            ?.getStringConfigurationOrNull("onboarding_flow")
            ?.split("|")
            ?.filter { it.isNotBlank() }
            ?.toMutableList() ?: LinkedList()

        // Runs after the property initializers, so the stored list replaces the empty mSeenFlow.
        loadState()
    }

    /**
     * The result reaches the activity's onRequestPermissionsResult with requestCode, which is 0 by
     * default.
     */
    fun requestPermission(context: Activity, permission: String, requestCode: Int = 0x0) {
        ActivityCompat.requestPermissions(context, arrayOf(permission), requestCode)
    }
    fun requestPermissions(context: Activity, permission: Array<String>, requestCode: Int = 0x0) {
        ActivityCompat.requestPermissions(context, permission, requestCode)
    }

    /**
     * The dialog is not cancelable, so only a button closes it. handler runs on dismiss, after the
     * chosen button has already stored the choice.
     */
    fun launchNotificationDialog(context: Activity, handler: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle("Enable Notifications?")
            .setMessage("Do you want to subscribe to notifications?")
            .setPositiveButton("Subscribe") { dialog, which ->
                updateNotification(context, true)
            }
            .setNegativeButton("No") { dialog, which ->
                updateNotification(context, false)
            }.setCancelable(false)
            .setOnDismissListener { handler() }
            .show()
    }

    /**
     * Finishing the caller keeps it off the back stack. The extras tell PersonaPickerActivity that
     * it came from the intro and which flow to continue.
     */
    fun loadPersonaPicker(context: Activity, flow: String) {
        Intent(context, PersonaPickerActivity::class.java).run {
            putExtra("came_from_app_intro", true)
            putExtra("onboarding_flow", flow)
            context.startActivity(this)
            context.finish()
        }
    }

    fun loadInitialPersonaDeeplink(context: Activity) {
        AppPersonaProvider.getCurrentPersona {
            // Falls back to the first menu item's link. If the persona menu is empty, the current
            // screen stays open.
            var deeplink = it.initialDeepLink ?: it.menu.menuItems.firstOrNull()?.deepLink ?: return@getCurrentPersona
            PackageUtils.safeLaunchIntent(context,
                Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
            context.finish()
        }
    }

    /**
     * A null screen is ignored. A screen already seen is not added again, but the list is still
     * written back.
     */
    fun saveScreenViewed(screen: String?) {
        screen?.let {
            addIfNew(screen)
            saveState()
        }
    }

    /**
     * Written with commit so the choice is stored synchronously. On API 26+ the main channel is
     * created first.
     */
    fun updateNotification(context: Context, enabled: Boolean) {
        PreferenceUtil.put("preference_notifications_enabled", enabled, true)
        // The push backend is chosen by the PUSH_PROVIDER string resource.
        when(context.getString(R.string.PUSH_PROVIDER)) {
            "firebase" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationUtil.createMainNotificationChannel(context.applicationContext)
                }
                if (enabled) {
                    ProviderManager.mainNotificationProvider?.notificationChannelManager?.enableAllNotificationChannels()
                } else {
                    ProviderManager.mainNotificationProvider?.notificationChannelManager?.disableAllNotificationChannels()
                }
                NotificationUtil.updateLocaleLanguageCodeTopicIfNeeded()
            }
            else ->
                ProviderManager.mainNotificationProvider?.notificationChannelManager?.enableAllNotificationChannels()
        }
    }

    private fun addIfNew(screen: String) {
        if (!mSeenFlow.contains(screen))
            mSeenFlow.add(screen)
    }

    fun getRemainingScreens(): List<String> {
        // Keeps the configured order, and duplicates in the flow stay. Example: flow [welcome,
        // persona, notify] with seen [welcome] gives [persona, notify].
        return mFlow.filter { !mSeenFlow.contains(it) }.filter { it.isNotBlank() }
    }

    private fun saveState() {
        // A screen name that contains "|" is split into two entries when loadState reads it back.
        PreferenceUtil.put("user_seen_intro_screens", mSeenFlow.joinToString("|"))
    }

    private fun loadState() {
        // An empty or missing value leaves an empty list, so every configured screen counts as
        // remaining.
        mSeenFlow = PreferenceUtil.getString("user_seen_intro_screens", "")
            ?.split("|")
            ?.filter { it.isNotBlank() }
            ?.toMutableList() ?: LinkedList()
    }
}
