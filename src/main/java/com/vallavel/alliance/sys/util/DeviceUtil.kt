/*
 * Gathers device facts for callers: the carrier name, a cellular-or-wifi label, a
 * manufacturer/model/SDK string and whether location permissions are held. The carrier name is
 * kept in a process-wide field after the first successful lookup, so later calls skip the
 * telephony service entirely.
 */
package com.vallavel.alliance.sys.util

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager

import androidx.core.app.ActivityCompat

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.FRConnectivityManager

object DeviceUtil {

    /**
     * Null until a lookup succeeds, so a lookup that throws is retried on the next call.
     */
    private var mNetworkOperatorName: String? = null

    /**
     * Retrieve carrier name; it is cached after the first successful lookup
     */
    fun getCurrentCellNetwork(context: Context = CoreModule.appContext): String {

        // Any non-null cached value is returned as is, including an empty name.
        mNetworkOperatorName?.let {
            return it
        }

        return try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Stored before returning, so an empty operator name is cached too and never looked up
            // again.
            mNetworkOperatorName = manager.networkOperatorName
            mNetworkOperatorName!!
        } catch (ignored: Exception) {
            ""
        }
    }

    fun getNetworkType(context: Context): String {
        // Returns "cellular" only when the connectivity provider reports a mobile-only connection;
        // any other state reports "wifi".
        return if (FRConnectivityManager.get().isOnMobileConnectionOnly()) "cellular" else "wifi"
    }

    /**
     *
     * @return user device and operating system information
     */
    fun getDeviceString() = "${Build.MANUFACTURER}_${Build.MODEL}_Android_${Build.VERSION.SDK_INT}"

    fun hasLocationPermissionGranted(context: Context): Boolean {
        val coarsePermission = ActivityCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION)
        val finePermission = ActivityCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION)
        // Requires both fine and coarse location to be granted; either one missing gives false.
        return finePermission == PackageManager.PERMISSION_GRANTED &&
            coarsePermission == PackageManager.PERMISSION_GRANTED
    }
}
