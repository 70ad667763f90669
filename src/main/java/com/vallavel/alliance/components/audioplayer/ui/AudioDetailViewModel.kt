/*
 * Backs the audio player screen. It loads the list of audio media, marks the active item, and
 * turns button presses into calls on the shared controller. Tapping a different item only records
 * it and publishes it through onClickNewItem; starting playback is left to whoever observes that.
 * Seeks are computed from the controller's last reported position. Sharing uses the tapped item,
 * or after a resume, AllianceAudio's current item when its id matches.
 */
package com.vallavel.alliance.components.audioplayer.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.components.audioplayer.utils.AllianceAudio
import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.MediaDataProvider
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.util.ShareHelper
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The audio player's list of audio and its control actions.
 */
class AudioDetailViewModel : MediaViewModel() {

    val audioDetailController: AudioDetailController = AudioDetailController.instance

    /** A tapped audio item that is to be played. */
    val onClickNewItem = MutableLiveData<Media>()

    /**
     * The id decides which list item is marked as playing and which taps are ignored; after a
     * resume the item itself may still be null.
     */
    var currentActiveId: String? = null
    var currentActiveItem: Media? = null

    /**
     * True only for on-demand audio that has an item to share and a non-empty on_share_deeplink
     * configuration.
     */
    val isShareEnabled: Boolean
        get() = !audioDetailController.isLive && shareItem != null &&
            !mComponent?.getStringConfigurationOrNull("on_share_deeplink").isNullOrEmpty()

    /** On resume only the active id is set; the item is the one AllianceAudio is playing. */
    private val shareItem: Media?
        get() = currentActiveItem ?: AllianceAudio.currentAudioItem?.takeIf { it.id == currentActiveId }

    init {
        mMediaType = MediaType.audio
    }

    override fun loadData(skipCache: Boolean) {
        loadComponent(AUDIO_DETAIL_KEY)
        AppPersonaProvider.getCurrentPersona { persona ->
            loadAdDetails(persona)
            viewModelScope.launch {
                try {
                    MediaDataProvider.getMedias(mMediaType, mFilterKey, mMaxResults, null, null, cachePolicy(skipCache)) { medias ->
                        mLiveData.postValue(medias.filter { it is Media && !it.excludeFromList })
                    }
                } catch (e: Exception) {
                    // A failed request is only logged, and the list keeps its previous value.
                    Timber.i("Something went wrong with this request")
                }
            }
        }
    }

    /**
     * A live stream has no list of other audio.
     */
    fun loadEmptyListDataWithAudio() {
        loadComponent(LIVE_AUDIO_KEY)
        // The list holds just the active item, or is empty when there is none.
        mLiveData.value = listOfNotNull(currentActiveItem)
    }

    override fun recomputeResultList() {
        super.recomputeResultList()
        // Marks the playing item again each time the results are recomputed.
        setupQueue(results.value)
    }

    /**
     * Marks the active audio as the one playing.
     */
    fun setupQueue(list: List<Any>?) {
        list?.filterIsInstance<Media>()?.forEach { it.isCurrentlyPlaying = it.id == currentActiveId }
    }

    override fun handleItemClick(item: Any) {
        if (item is Media) {
            // A tap on the item that is already active does nothing.
            if (item.id != currentActiveId) {
                currentActiveItem = item
                onClickNewItem.value = item
            }
        } else {
            super.handleItemClick(item)
        }
    }

    fun seekBackward() {
        if (!audioDetailController.isLive) {
            // For example, a position of 4000 gives 4000 - 10000 = -6000, which is clamped to 0.
            audioDetailController.seek(((audioDetailController.position.value ?: 0) - SKIP_MS).coerceAtLeast(0))
        }
    }

    fun seekForward() {
        if (!audioDetailController.isLive) {
            val target = (audioDetailController.position.value ?: 0) + SKIP_MS
            val length = audioDetailController.length.value ?: -1
            // For example, position 55000 with length 60000 gives 65000, clamped to 60000; with
            // the length unknown (-1) the target is sent unclamped.
            audioDetailController.seek(if (length > 0) target.coerceAtMost(length) else target)
        }
    }

    fun togglePlayPause() {
        // Paused or stopped audio goes to resume, which restarts stopped audio from the beginning.
        if (audioDetailController.isPlaying()) audioDetailController.pause() else audioDetailController.resume()
    }

    fun shareMedia(context: Context) {
        ShareHelper.handleAudioShareItem(context, mComponent, shareItem)
    }

    private fun loadComponent(key: String) {
        // Only the first call sets the component, so a later call with another key keeps the first
        // one.
        if (mComponent == null) ComponentProvider.component(key)?.let { setComponent(it) }
    }

    companion object {
        private const val AUDIO_DETAIL_KEY = "audio_detail"
        private const val LIVE_AUDIO_KEY = "live_audio_player"
        /**
         * An Int, matching the Int position values this class reads.
         */
        private const val SKIP_MS = 10_000
    }
}
