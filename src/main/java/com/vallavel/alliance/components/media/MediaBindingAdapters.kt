/*
 * Binding adapter for app:photoview that loads an image URL into a PhotoView with Picasso. A null
 * resource loads nothing, and exceptions thrown while setting up the load are logged instead of
 * being rethrown.
 */
package com.vallavel.alliance.components.media

import androidx.databinding.BindingAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import timber.log.Timber

object MediaBindingAdapters {

    @JvmStatic
    @BindingAdapter("app:photoview")
    fun setPhotoView(photoView: PhotoView, resource: String?) {
        try {
            Timber.i("Image Resource: $resource")
            resource?.let {
                // onlyScaleDown means only images larger than 4096x2160 are resized to that size;
                // smaller images keep their own size.
                Picasso.get().load(resource)
                    .resize(4096, 2160)
                    .onlyScaleDown()
                    .into(photoView)
            }
        } catch (e: Exception) {
            Timber.w("There was a problem loading an image")
        }
    }
}
