/*
 * Turns screen arguments or a media item into AudioDetails and hands them to the shared
 * controller. playOrResumeWithArgs either builds the live stream from the live audio component's
 * configuration or loads a media item, then reports the item through the callback. playOrResume
 * does not restart audio that is already current: the same id while not stopped means resume if
 * paused, and otherwise nothing. resumeIntent builds the intent that reopens the player screen;
 * AudioService also uses it as the media session's activity.
 */
package com.vallavel.alliance.components.audioplayer.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController.AudioState
import com.vallavel.alliance.components.audioplayer.helpers.AudioDetails
import com.vallavel.alliance.components.audioplayer.ui.AudioDetailActivity
import com.vallavel.alliance.constants.ModelType
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Starts audio from a screen's arguments or a media item, resuming it when it is already the
 * current audio.
 */
object AllianceAudio {

    private const val LIVE_AUDIO_KEY = "live_audio_player"
    private const val AUDIO_DETAIL_KEY = "audio_detail"

    /**
     * MainScope runs on the main dispatcher, so the callback and the controller's LiveData writes
     * happen on the main thread.
     */
    private val scope = MainScope()

    /**
     * The on-demand media item playing last; null for the live stream.
     */
    var currentAudioItem: Media? = null
        private set

    /**
     * Plays the live stream for `is_audio_stream`, otherwise the media `audio_id`. The callback
     * gets the media item, or null for the live stream or when the item cannot be loaded.
     */
    fun playOrResumeWithArgs(args: Bundle, callback: (Media?) -> Unit) {
        scope.launch {
            if (args.getBoolean("is_audio_stream", false)) {
                // Cleared before the stream starts, so share lookups no longer find the previous
                // on-demand item.
                currentAudioItem = null
                liveStreamDetails()?.let { playOrResume(it) }
                // Called with null whether or not the stream could be started.
                callback(null)
            } else {
                val media = try {
                    // A result that is not a Media becomes null.
                    DataProvider.loadModelObject(ModelType.MEDIA, args.getString("audio_id"), MediaType.audio) as? Media
                } catch (e: Exception) {
                    Timber.w(e, "Could not load the audio item")
                    null
                }
                media?.let { playOrResumeWithMediaObject(it) }
                // Gets null on a load failure, the same value the live stream gets.
                callback(media)
            }
        }
    }

    fun playOrResumeWithMediaObject(media: Media) {
        currentAudioItem = media
        // A missing media URL becomes an empty string.
        var url = media.mediaUrl ?: ""
        if (ReflectionUtil.needToResolveParameters(url)) {
            // Fills the URL's parameters from the current user before playback.
            url = ReflectionUtil.resolveParametersInString(url, mutableMapOf<String, Any>("user" to UserProvider.user))
        }
        // The media id becomes the id that playOrResume compares.
        playOrResume(AudioDetails(media.id, media.title, media.imageUrl, url, media.isLive))
    }

    /**
     * Opens the audio screen on the current audio.
     */
    fun launchAudioDetailActivityForResume(activity: Activity) {
        activity.startActivity(resumeIntent(activity))
    }

    internal fun resumeIntent(context: Context): Intent {
        // The controller's current audio decides the component key and the stream flag, so the
        // reopened screen matches what is playing.
        val isLive = AudioDetailController.instance.isLive
        return Intent(context, AudioDetailActivity::class.java)
            .putExtra("component_key", if (isLive) LIVE_AUDIO_KEY else AUDIO_DETAIL_KEY)
            .putExtra("is_resume", true)
            .putExtra("is_audio_stream", isLive)
            .putExtra("show_in_modal", true)
    }

    private fun playOrResume(details: AudioDetails) {
        val controller = AudioDetailController.instance
        // For example, the same id while PLAYING changes nothing, while PAUSED it resumes, and
        // when STOPPED or for a different id it plays from the beginning.
        if (controller.audioDetails?.id == details.id && controller.audioState.value != AudioState.STOPPED) {
            if (controller.audioState.value == AudioState.PAUSED) controller.resume()
        } else {
            controller.play(details)
        }
    }

    /**
     * The live stream from the live audio component; a .pls playlist gives its first stream.
     */
    private suspend fun liveStreamDetails(): AudioDetails? {
        val component = ComponentProvider.component(LIVE_AUDIO_KEY)
        // Without a configured stream URL there is nothing to play.
        var url = component?.getStringConfigurationOrNull("audio_stream_url") ?: return null
        // The query string is removed before a case-insensitive extension check, so "a.PLS?x=1"
        // counts as a playlist.
        if (url.substringBefore('?').endsWith(".pls", true)) {
            // The playlist is read on the IO dispatcher; a failure or an empty playlist yields no
            // audio.
            url = withContext(Dispatchers.IO) {
                try {
                    PlaylistUtility.parsePLS(url).firstOrNull()
                } catch (e: Exception) {
                    Timber.w(e, "Could not read the live audio playlist")
                    null
                }
            } ?: return null
        }
        return AudioDetails(
            LIVE_AUDIO_KEY,
            component.getStringConfigurationOrNull("audio_stream_title"),
            component.getStringConfigurationOrNull("default_image"),
            url,
            true
        )
    }
}
