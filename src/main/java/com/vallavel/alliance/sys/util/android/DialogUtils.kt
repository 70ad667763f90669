/*
 * Shows a confirm dialog that leads to this app's notification settings, choosing the settings
 * screen by API level and launching it without throwing.
 */
package com.vallavel.alliance.sys.util.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

object DialogUtils {

    /**
     * Offers to open the system notification settings of this app. Needs an Activity behind context.
     */
    fun showNotificationDialog(context: Context?) {
        // With no Activity behind context, no dialog is shown at all.
        val activity = ContextUtils.getActivity(context) ?: return
        AlertDialog.Builder(activity)
            .setTitle("Notifications")
            .setMessage("Notifications are managed in your device settings. Open the settings for this app?")
            .setPositiveButton("Settings") { _, _ ->
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26 and newer open the per-app notification page, keyed by the package
                    // extra. Older releases fall back to the app details page through a package:
                    // URI.
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}"))
                }
                // Passing the Activity means no NEW_TASK flag is added. A missing handler is only
                // logged.
                PackageUtils.safeLaunchIntent(activity, intent)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
