/*
 * Loads one gallery as a Media object in viewModelScope and keeps it in mLiveData. Once the
 * fragment calls addInternalDataObserver, each change to mLiveData copies the gallery's photos
 * into results. A successful load also dispatches view analytics and UserViewedContent to the main
 * store. A tapped Photo becomes a deep link whose string is the photo id.
 */
package com.vallavel.alliance.components.media.galleries

import android.net.Uri

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.vallavel.alliance.constants.ModelType
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedContent
import com.vallavel.alliance.sys.redux.state.TrackingContentType

import kotlinx.coroutines.launch

class GalleryDetailViewModel : ContentViewModel() {

    val mLiveData = MutableLiveData<Media>()
    var mGalleryId = ""
    var mGalleryShouldTrackOnLoad = true

    /**
     * Returns this so it can be chained onto ViewModelProvider.get; shouldTrackOnLoad false
     * suppresses only the analytics action, not UserViewedContent.
     */
    fun init(galleryId: String, shouldTrackOnLoad: Boolean = true): GalleryDetailViewModel {
        this.mGalleryId = galleryId
        this.mGalleryShouldTrackOnLoad = shouldTrackOnLoad

        return this
    }

    override fun loadData(skipCache: Boolean) {
        viewModelScope.launch {
            try {
                val mediaModelObject =
                    DataProvider.loadModelObject(ModelType.MEDIA, mGalleryId, MediaType.gallery)
                // A loaded object that is not Media changes nothing, so results and loading state
                // stay as they were.
                if (mediaModelObject is Media) {
                    mLiveData.value = mediaModelObject
                    trackGalleryLoad(mediaModelObject)
                    CoreModule.mainStore.dispatchMainThread(UserViewedContent(mediaModelObject))
                }
            } catch (e: Exception) {
                // The null triggers the observer, but recomputeResultList ignores it. Reassigning
                // results makes it emit, so the fragment leaves its loading state even with no
                // photos.
                mLiveData.value = null
                // Loading completes; photos already shown stay.
                results.value = results.value ?: emptyList()
            }
        }
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mLiveData.observe(observer, Observer {
            recomputeResultList()
        })
    }

    override fun recomputeResultList() {
        // A null gallery or null photos leaves results unchanged, e.g. on a failed load.
        mLiveData.value?.photos?.let {
            results.value = it
        }
    }

    private fun trackGalleryLoad(mediaItem: Media) {
        if (mGalleryShouldTrackOnLoad) {
            // A null mComponent passes a null tracking name and component into the action.
            val action = ContentViewedAnalyticsAction(
                mediaItem.analyticsId,
                mComponent?.trackingName,
                mediaItem.analyticsTitle,
                TrackingContentType.gallery,
                mComponent,
                mediaItem
            )
            CoreModule.mainStore.dispatchMainThread(action)
        }
    }

    override fun handleItemClick(item: Any) {
        when (item) {
            is Photo -> {
                val key = item::class.java.simpleName
                val dataMap = mutableMapOf<String, Any>(item::class.java.simpleName to item)
                dataMap[key] = item

                // The fragment turns this back into a string and passes it as the photo_id extra.
                onClickDeepLink.value = Uri.parse(item.id.toString())
            }
        }
    }

}
