/*
 * Supplies a data-binding adapter that lets layouts load an ImageView's picture from a URL with
 * Picasso through a logo attribute.
 */
package com.vallavel.alliance.components.actionbar

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.squareup.picasso.Picasso

import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * Bindings for use in toolbar related layouts.
 */
object ActionbarBindingAdapters {

    @BindingAdapter(value = ["logo"])
    @JvmStatic
    fun setToolbarImageViewResource(imageView: ImageView, url: String?) {
        try {
            // Null or empty URLs leave the current image unchanged.
            if (url != null && url.isNotEmpty()) {
                Picasso.get().load(url).into(imageView)
            }
        } catch (exception : RuntimeException) {
            Timber.e("There was an error loading an image.")
            exception.printStackTrace()
        }
    }
}
