/*
 * Checks only the coarse location permission, against the application context from CoreModule
 * rather than a caller-supplied context.
 */
package com.vallavel.alliance.sys.util

import android.Manifest.permission
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.vallavel.alliance.sys.bootstrap.CoreModule

object LocationUtils {

    fun checkLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(CoreModule.appContext,
                permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}
