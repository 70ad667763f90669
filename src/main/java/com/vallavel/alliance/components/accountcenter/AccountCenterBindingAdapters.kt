/*
 * Data-binding adapters for the account center header. One loads a background image off the main
 * thread, and the others size the header and its text from a showMenu flag. setBackground
 * downloads the URL on a new thread and posts the result back to the view. A null URL falls back
 * to a bundled drawable. The showMenu adapters turn dp values into pixels using the display
 * density.
 */
package com.vallavel.alliance.components.accountcenter

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.vallavel.alliance.core.R
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

object AccountCenterBindingAdapters {

    @BindingAdapter("bind:setBackground")
    @JvmStatic
    fun setBackground(view: RelativeLayout, image: String?) {
        Thread {
            try {
                // A null image skips the network entirely and uses the packaged
                // account_center_background_image.
                val drawable = image?.let {
                    val url = URL(image)
                    val connection =
                        FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    try {
                        connection.connect()
                        connection.inputStream.use { input ->
                            BitmapDrawable(
                                Resources.getSystem(),
                                BitmapFactory.decodeStream(input)
                            )
                        }
                    } finally {
                        // Runs even if decoding throws, so the connection is released on every
                        // path.
                        connection.disconnect()
                    }
                } ?: view.resources.getDrawable(
                    R.drawable.account_center_background_image,
                    view.context.theme
                )
                // Posted because view properties must change on the UI thread, not on this worker
                // thread.
                view.post { view.background = drawable }
            } catch (ex: IOException) {
                // Only IOException is caught; in that case nothing is posted and the view keeps
                // its current background.
                Timber.e(ex, "There was a problem loading an image")
            }
        }.start()
    }

    @BindingAdapter("bind:showMenu")
    @JvmStatic
    fun setLoginPadding(view: RelativeLayout, showMenu: Boolean) {
        // Density converts dp to px. For example, at density 2.0 the 14 dp padding becomes 28 px
        // and the 97 dp height becomes 194 px.
        val scale = view.resources.displayMetrics.density
        when {
            !showMenu ->  {
                view.setPadding(
                    view.paddingLeft,
                    (14 * scale).toInt(),
                    view.paddingRight,
                    (14 * scale).toInt()
                )
                // With the menu hidden the header gets a fixed 97 dp height and taller 14 dp
                // vertical padding.
                view.layoutParams.height = (97 * scale).toInt()
            }
            showMenu -> {
                view.setPadding(
                    view.paddingLeft,
                    (4 * scale).toInt(),
                    view.paddingRight,
                    (4 * scale).toInt()
                )
                // With the menu shown the fixed height is dropped, so the header wraps its content
                // with 4 dp padding.
                view.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            }
            else -> {
                view.setPadding(
                    view.paddingLeft,
                    (4 * scale).toInt(),
                    view.paddingRight,
                    (4 * scale).toInt()
                )
                view.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }

    @BindingAdapter("bind:showMenu")
    @JvmStatic
    fun setMaxLines(view: TextView, showMenu: Boolean) {
        // Two lines of text when the menu is hidden, one line when it is shown.
        when {
            !showMenu ->  {
                view.maxLines = 2
            }
            showMenu -> {
                view.maxLines = 1
            }
            else -> {
                view.maxLines = 1
            }
        }
    }

    /**
     * Bound under layout_height but takes the showMenu boolean. It applies the same height rule as
     * setLoginPadding, without touching padding.
     */
    @BindingAdapter("bind:layout_height")
    @JvmStatic
    fun setHeight(view: RelativeLayout, showMenu: Boolean) {
        val scale = view.resources.displayMetrics.density
        when {
            !showMenu ->  {
                view.layoutParams.height = (97 * scale).toInt()
            }
            else -> {
                view.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
