/*
 * Backs a video detail screen by loading one video and a filtered video list, then tracking which
 * item is playing and which plays next. init stores the id, and loadData then posts the loaded
 * video to video and the list to mLiveData. The observer added in addInternalDataObserver turns
 * each posted list into results with ads inserted. setupQueue, nextVideo and handleItemClick keep
 * the isCurrentlyPlaying and isUpNext flags on Media items in line with the value of video.
 */
package com.vallavel.alliance.components.videoplayer.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.constants.ModelType
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.MediaDataProvider
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.util.ListAdUtil
import com.vallavel.alliance.ui.util.listhelpers.MediaListHelper
import kotlinx.coroutines.launch
import timber.log.Timber

class VideoDetailViewModel : MediaViewModel() {

    val COMPONENT_LOOKUP_KEY: String = "video_detail"

    val video = MutableLiveData<Media>()

    private var videoId: String = ""
    var teamCode: String? = null
    var leagueCode: String? = null

    /**
     * Returns the same instance so it can be chained, and must run before loadData, which reads
     * videoId.
     */
    fun init(id: String): VideoDetailViewModel {
        this.videoId = id
        mMediaType = MediaType.video

        return this
    }

    override fun loadData(skipCache: Boolean) {
        // Ads and both loads start only once the persona callback answers.
        AppPersonaProvider.getCurrentPersona { persona ->

            loadAdDetails(persona)

            viewModelScope.launch {
                try {
                    // Load the video this screen was opened for
                    val video = DataProvider.loadModelObject(
                        ModelType.MEDIA,
                        videoId,
                        MediaType.video
                    ) as IContent?

                    val policy = cachePolicy(false)

                    MediaDataProvider.getMedias(
                        MediaType.video,
                        mFilterKey,
                        leagueCode = leagueCode,
                        teamCode = teamCode,
                        cachePolicy = policy
                    ) { medias ->
                        (video as? Media)?.let { this@VideoDetailViewModel.video.postValue(it) }
                        mLiveData.postValue(medias)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Timber.i("Something went wrong with this request")
                }
            }
        }
    }

    /**
     * Setting the same value again makes observers of video fire without a new load.
     */
    fun reloadVideo() {
        video.value?.let {
            video.value = it
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; null entries are removed both before and
     * after ads are inserted.
     */
    override fun recomputeResultList() {
        mLiveData.value?.let { list ->
            results.value = ListAdUtil.appendAdsToListWithStartPosition(list = list.filterNotNull(),
                unitId = mAdCode,
                section = ComponentProvider.personaComponent(COMPONENT_LOOKUP_KEY)?.trackingName
                    ?: "Video Listing",
                background = "media_detail_listing_ad_background"
            ).filterNotNull()
        }
    }

    /**
     * Clears both flags on every Media, then marks the item matching video as playing and the next
     * eligible item as up next. For [A, ad, B] with A current, A becomes playing and B becomes up
     * next if the helper allows it.
     */
    fun setupQueue(list: List<Any>?) {
        list?.let {
            it.forEach { media ->
                if (media is Media) {
                    media.apply {
                        isCurrentlyPlaying = false
                        isUpNext = false
                    }
                }
            }
        }

        list?.forEachIndexed { index, item ->
            if (item is Media && item.id == video.value?.id) {
                item.isCurrentlyPlaying = true
                markIsUpNext(index, list)
                return
            }
        }
    }

    fun nextVideo(callback: (Media?) -> Unit) {
        video.value?.isCurrentlyPlaying = false

        // Non-Media entries such as ads are dropped before the up-next search.
        val resultList = results.value?.filterIsInstance(Media::class.java)

        // Find the first item marked as up next
        val nextVideo: Media? = resultList?.firstOrNull { media -> media.isUpNext }

        nextVideo?.let { next ->
            video.value = next
            setupQueue(resultList)
        }

        // The callback gets null when nothing is marked up next, and video then stays unchanged.
        callback(nextVideo)
    }

    /**
     * Scans forward from index + 1 and marks only the first accepted Media; if none is accepted,
     * nothing is marked.
     */
    private fun markIsUpNext(index: Int, list: List<Any>) {
        var i = index + 1
        while (list.size > i) {
            val item = list[i]
            i++

            if (item is Media && MediaListHelper.canMediaBeMarkedAsUpNext(item)) {
                item.isUpNext = true
                return
            }
        }
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mLiveData.observe(observer) {
            recomputeResultList()
        }
    }

    override fun handleItemClick(item: Any) {
        // Clicking the video that is already current does nothing.
        if (item is Media && video.value?.id != item.id) {
            video.value = item
            setupQueue(results.value)

            // Reassigning the same list notifies observers so the changed flags are redrawn.
            results.value = results.value
        }
    }

}
