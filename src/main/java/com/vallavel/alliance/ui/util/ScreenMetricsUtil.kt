/*
 * Classifies the device as a phone, a tablet or unknown from the physical screen diagonal, and
 * caches the result in deviceType. getDeviceType returns the cache unless it is NOT_SET or force
 * is set. computeDeviceType always recomputes and overwrites the cache.
 */
package com.vallavel.alliance.ui.util

import android.util.DisplayMetrics
import com.vallavel.alliance.constants.DeviceType
import com.vallavel.alliance.sys.bootstrap.CoreModule
import kotlin.math.pow
import kotlin.math.sqrt

object ScreenMetricsUtil {

    var deviceType: DeviceType = DeviceType.NOT_SET

    fun getDeviceType(dMetrics: DisplayMetrics? = CoreModule.appContext.resources.displayMetrics, force: Boolean = false) : DeviceType {
        return if (force || deviceType == DeviceType.NOT_SET) {
            computeDeviceType(dMetrics)
        } else {
            deviceType
        }
    }

    fun computeDeviceType(dMetrics: DisplayMetrics? = CoreModule.appContext.resources.displayMetrics) : DeviceType {
        dMetrics?.let {
            // Inches are pixels divided by dots per inch. For example, 1080 px at 420 xdpi gives
            // about 2.57 in, and 2400 px at 420 ydpi gives about 5.71 in, for a diagonal of about
            // 6.27 in, which is a PHONE.
            val screenWidthInches = (dMetrics.widthPixels / dMetrics.xdpi).toDouble()
            val screenHeightInches = (dMetrics.heightPixels / dMetrics.ydpi).toDouble()
            val screenSizeInches = sqrt(
                screenWidthInches.pow(2) + screenHeightInches.pow(2)
            )

            // Diagonals under 3, over 18, or between 6.9 and 6.901 are UNKNOWN. Null metrics skip
            // this step and return the previous cached value.
            deviceType = when (screenSizeInches) {
                in 3.0..6.9 -> DeviceType.PHONE
                in 6.901..18.0 -> DeviceType.TABLET
                else -> DeviceType.UNKNOWN
            }
        }
        return deviceType
    }
}
