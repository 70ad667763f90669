/*
 * Computes a width-matched, anchored adaptive banner size for the current orientation, measured in
 * dp from the window width. The public entry point picks a path by API level. On 30 and above it
 * reads window metrics minus the system-bar insets. Below that it reads the default display's
 * metrics. Either path returns the fallback size when no window manager or metrics are available.
 */
package com.vallavel.alliance.ui.util

import android.content.Context
import android.util.DisplayMetrics

import androidx.annotation.RequiresApi

import com.google.android.gms.ads.AdSize

object AdUtil {

    /**
     * A null defaultSize is replaced by AdSize.BANNER before dispatch, so neither private path
     * ever receives null.
     */
    fun getAdaptiveAdSize(context: Context, defaultSize: AdSize? = AdSize.BANNER): AdSize {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            getAdaptiveAdSize30Impl(context, defaultSize ?: AdSize.BANNER)
        } else {
            getAdaptiveAdSize23Impl(context, defaultSize ?: AdSize.BANNER)
        }
    }

    @RequiresApi(30)
    private fun getAdaptiveAdSize30Impl(context: Context, defaultSize: AdSize = AdSize.BANNER): AdSize {
        return try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? android.view.WindowManager
            windowManager?.currentWindowMetrics?.let { windowMetrics ->
                val insetsT = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(
                        android.view.WindowInsets.Type.systemBars()
                    )

                val density = context.resources.displayMetrics.density
                val windowDataBounds = windowMetrics.bounds
                var adWidthPixels = windowDataBounds.width()

                // Calculate the full width less the insets sides
                adWidthPixels -= (insetsT.left + insetsT.right)

                // Pixels are divided by density as floats and then truncated: a 1080 px window
                // with no side insets at density 2.75 gives 392.7, so the banner is asked for at
                // 392 dp.
                val adWidth = (adWidthPixels / density).toInt()

                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    context,
                    adWidth
                )
            } ?: defaultSize
        } catch (e: Exception) {
            // Any exception while reading metrics or building the size yields the fallback instead
            // of propagating to the caller.
            defaultSize
        }
    }

    @Suppress("DEPRECATION")
    private fun getAdaptiveAdSize23Impl(context: Context, defaultSize: AdSize = AdSize.BANNER): AdSize {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? android.view.WindowManager
        return windowManager?.defaultDisplay?.let { display ->
            getAdaptiveAdSizeFromDisplay23Impl(context, display)
        } ?: defaultSize
    }

    @Suppress("DEPRECATION")
    private fun getAdaptiveAdSizeFromDisplay23Impl(context: Context, display: android.view.Display): AdSize {
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels: Float = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        val adWidth = (widthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

}
