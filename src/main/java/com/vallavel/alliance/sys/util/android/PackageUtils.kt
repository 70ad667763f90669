package com.vallavel.alliance.sys.util.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.vallavel.alliance.sys.util.PreferenceUtil
import timber.log.Timber

object PackageUtils {
    private const val VERSION_PREFERENCE = "app_version_information"

    /**
     * Starts the intent, logging instead of failing when nothing can handle it. newTask starts it
     * in a new task, which a context that is no Activity always needs.
     */
    fun safeLaunchIntent(context: Context?, intent: Intent, newTask: Boolean = false) {
        if (context == null) return
        if (newTask || ContextUtils.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w("No activity can handle $intent")
        }
    }

    fun safeLaunchUrl(context: Context?, url: String?, newTask: Boolean = false) {
        if (url.isNullOrEmpty()) return
        safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), newTask)
    }

    /**
     * "versionName (versionCode)" of this app, or an empty string when it cannot be read.
     */
    fun getVersionInformation(context: Context?): String {
        context ?: return ""
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
            "${info.versionName} ($code)"
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Stores the current version and tells whether it differs from the one stored before.
     */
    fun checkAndSaveVersion(context: Context): Boolean {
        val current = getVersionInformation(context)
        val changed = PreferenceUtil.getString(VERSION_PREFERENCE) != current
        if (changed) PreferenceUtil.put(VERSION_PREFERENCE, current)
        return changed
    }

    fun getLaunchIntentForPackage(context: Context, packageName: String): Intent? =
        context.packageManager.getLaunchIntentForPackage(packageName)

    /**
     * Opens the installed app, or its store page when it is not installed.
     */
    fun startOutsideApplicationOrShop(context: Context, packageName: String) {
        val launchIntent = getLaunchIntentForPackage(context, packageName)
        if (launchIntent != null) {
            safeLaunchIntent(context, launchIntent)
        } else {
            openStorePage(context, packageName)
        }
    }

    /**
     * A dialog that cannot be dismissed and leads to this app's store page.
     */
    fun showUpdateDialog(activity: Activity) {
        activity.runOnUiThread {
            if (activity.isFinishing) return@runOnUiThread
            AlertDialog.Builder(activity)
                .setTitle("Update Required")
                .setMessage("A new version of the app is available. Please update to continue.")
                .setCancelable(false)
                .setPositiveButton("Update") { _, _ -> openStorePage(activity, activity.packageName) }
                .show()
        }
    }

    private fun openStorePage(context: Context, packageName: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (market.resolveActivity(context.packageManager) != null) {
            safeLaunchIntent(context, market)
        } else {
            safeLaunchUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }
}

/**
 * Same as [PackageUtils.safeLaunchIntent].
 */
fun Context?.safeLaunchIntent(intent: Intent) = PackageUtils.safeLaunchIntent(this, intent)
