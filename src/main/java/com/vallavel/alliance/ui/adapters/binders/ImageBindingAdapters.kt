/*
 * Data binding adapters that load images from URLs, drawable names and resource ids, then style
 * them with tints, borders, focus points and rounded corners. Plain ImageViews load network images
 * through Picasso. SimpleDraweeViews get a Fresco controller that plays animations automatically.
 * Loads by URL or drawable name sit inside try/catch, so a failure is logged instead of breaking
 * the bind. Null or empty sources are handled per adapter: skipped, hidden, or replaced with a
 * default image.
 */
package com.vallavel.alliance.ui.adapters.binders

import android.content.res.ColorStateList
import android.graphics.PointF
import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import timber.log.Timber

object ImageBindingAdapters {

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageViewResource(imageView: ImageView, url: String?) {
        // A null or empty url starts no request, so the view keeps whatever image it already had.
        try {
            url?.let {
                if (it.isNotEmpty()) {
                    // fit() resizes the download to the view's measured bounds and centerCrop()
                    // fills them, cropping whatever overflows.
                    Picasso.get()
                        .load(it)
                        .centerCrop()
                        .fit()
                        .into(imageView)
                }
            }
        } catch (e: RuntimeException) {
            Timber.e("There was an error loading an image.")
            e.printStackTrace()
        }
    }

    @BindingAdapter("app:mediaTypeImage")
    @JvmStatic
    fun setImageViewResource(imageView: ImageView, resId: Int?) {
        try {
            // A missing or zero id hides the view with INVISIBLE, so it still takes up its space
            // in the layout.
            if (resId == null || resId == 0) {
                imageView.visibility = View.INVISIBLE
                return
            }
            // Visibility is restored explicitly because an earlier binding on the same view may
            // have hidden it.
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(resId)
        } catch (_: RuntimeException) { Timber.e("There was an error loading an image.")
        }
    }

    @BindingAdapter("app:tintDrawable")
    @JvmStatic
    fun setImageTint(imageView: ImageView, color: Int) {
        // The int is a colour value, not a resource id, and the same tint applies in every view
        // state.
        imageView.imageTintList = ColorStateList.valueOf(color)
    }

    @BindingAdapter("app:src")
    @JvmStatic
    fun setImageResource(imageView: ImageView, resource: String?) {
        try {
            // The string is a drawable name looked up in the app's own package at bind time, so
            // "ic_star" resolves to R.drawable.ic_star when such a drawable exists.
            resource?.let { imageView.setImageResource(imageView.context.resources.getIdentifier(resource, "drawable", imageView.context.packageName)) }
        } catch (e: Exception) {
            Timber.i("Error loading image. Skipping")
        }
    }

    @BindingAdapter("app:imageTintColor")
    @JvmStatic
    fun setImageTintColor(imageView: ImageView, color: String?) {
        color?.let {
            // Uses a comma-split colour list as in the text adapters; a colour filter given a
            // single int tints the image in SRC_ATOP mode.
            imageView.setColorFilter(ColorProvider.getColor(it.split(",")))
        }
    }

    @BindingAdapter("componentBorderColor")
    @JvmStatic
    fun setComponentBorderColor(view: CircleImageView, componentBorderColor: String) {
        view.setBorderColor(ColorProvider.getColor(view.context, componentBorderColor))
    }

    @BindingAdapter("frescoImageSrc")
    @JvmStatic
    fun loadFrescoImage(imageView: SimpleDraweeView, frescoImageSrc: String?) {
        // With a null or empty source no controller is built, so any image set earlier stays.
        if (!frescoImageSrc.isNullOrEmpty()) {
            val animatedController = Fresco.newDraweeControllerBuilder()
                .setUri(frescoImageSrc)
                .setAutoPlayAnimations(true)
                .build()
            imageView.controller = animatedController
        }
    }

    @BindingAdapter("frescoImageSrc", "frescoAspectRatio")
    @JvmStatic
    fun loadFrescoImage(imageView: SimpleDraweeView, frescoImageSrc: String?, frescoAspectRatio: Double) {
        // The ratio is applied first and whatever the source, so the view keeps its shape even
        // when the default drawable is shown.
        imageView.setAspectRatio(frescoAspectRatio.toFloat())

        if (!frescoImageSrc.isNullOrEmpty()) {
            val animatedController = Fresco.newDraweeControllerBuilder()
                .setUri(frescoImageSrc)
                .setAutoPlayAnimations(true)
                .build()
            imageView.controller = animatedController
        } else {
            imageView.setActualImageResource(R.drawable.content_default_large)
        }
    }

    @BindingAdapter("frescoCustomFocus")
    @JvmStatic
    fun setFrescoImageFocusPoint(imageView: SimpleDraweeView, frescoCustomFocus: String) {
        // Focus points are fractions of the image's width and height, so centerTop at (0.5, 0.0)
        // keeps the top centre in view; unrecognised names fall back to the centre.
        val focusPoint = when(frescoCustomFocus) {
            "centerTop" -> PointF(0.5f, 0.0f)
            "centerBottom" -> PointF(0.5f, 1.0f)
            "centerLeft" -> PointF(0.0f, 0.5f)
            "centerRight" -> PointF(1.0f, 0.5f)
            else -> PointF(0.5f, 0.5f)
        }
        imageView.hierarchy.setActualImageFocusPoint(focusPoint)
    }

    @BindingAdapter("roundedRadius", "roundedBorderColor", "roundedBorderWidth")
    @JvmStatic
    fun setFrescoImageBorders(imageView: SimpleDraweeView, roundingCornerRadius: Float, roundingBorderColor: Int, roundingBorderWidth: Float) {
        // The one radius applies to all four corners, and all three attributes must be set for
        // this adapter to run.
        val roundingParams = RoundingParams.fromCornersRadius(roundingCornerRadius).also {
            it.setBorderColor(roundingBorderColor)
            it.setBorderWidth(roundingBorderWidth)
        }
        imageView.hierarchy.roundingParams = roundingParams
    }
}
