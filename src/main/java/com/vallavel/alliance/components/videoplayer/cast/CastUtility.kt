package com.vallavel.alliance.components.videoplayer.cast

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage

import java.net.URISyntaxException

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Utility functions that are used across different Activities, Fragments, and Services used for Cast.
 */
object CastUtility {

    /** @property mCastPosition The last known playback position on the cast device of the media, saved when a
     *  session is ending. */
    var mCastPosition: Long = 0

    /** @property mCastDuration The duration of the current media, saved when a session is ending. */
    var mCastDuration: Long = 0

    /** @property currentMediaObject Used to store a copy of the media sent to be cast. */
    var currentMediaObject: Media? = null

    /**
     * Helper function to make sure parameters are resolved in Media objects before casting
     */
    fun loadForCast(
        context: AppCompatActivity,
        session: CastSession?,
        media: Media?,
        currentPosition: Long = 0
    ) {
        // Does nothing when there is no media or no active session.
        if (media == null) return
        if (session == null) return

        // Media types other than video and audio get no metadata, so the receiver has no title or
        // image for them.
        val metadata: MediaMetadata? = when (media.mediaType) {
            MediaType.video -> getMediaMetadata(media, true)
            MediaType.audio -> getMediaMetadata(media, false)
            else -> null
        }

        var resolvedLink = media.mediaUrl

        // Placeholders in the URL are filled from the current user; URLs without placeholders are
        // sent unchanged.
        if (ReflectionUtil.needToResolveParameters(media.mediaUrl)) {
            resolvedLink = ReflectionUtil.resolveParametersInString(
                media.mediaUrl,
                mutableMapOf("user" to UserProvider.user)
            )
        }

        // The load is tied to the activity's lifecycle scope, so it is skipped if the activity is
        // destroyed before the coroutine starts.
        context.lifecycleScope.launch {
            loadForCast(
                context,
                session,
                resolvedLink,
                media,
                metadata,
                media.mediaType != MediaType.audio,
                currentPosition
            )
        }
    }

    /**
     * Helper function for common code that loads the player on the receiver. Can be used for both embedded and expanded
     * controls for simplicity and to make sure that casting from both places is the same.
     *
     * @param context The context from the calling activity or fragment.
     * @param session The cast session currently active.
     * @param mediaUrl The media URL to be cast to the receiver.
     * @param isVideo Identifies if the content being loaded is video or audio. Used for the content type.
     */
    private fun loadForCast(
        context: Context,
        session: CastSession,
        mediaUrl: String?,
        media: Media,
        mediaMetadata: MediaMetadata?,
        isVideo: Boolean = true,
        currentPosition: Long
    ) {
        if (mediaUrl == null) return

        Timber.i("Casting $mediaUrl")

        // Media duration is treated as seconds and converted to milliseconds, for example 120
        // becomes 120000. When it is missing, 50 seconds is used.
        val mediaInfo = MediaInfo.Builder(mediaUrl)
            .setStreamType(if (!media.isLive) MediaInfo.STREAM_TYPE_BUFFERED else MediaInfo.STREAM_TYPE_LIVE)
            .setContentType(getContentType(isVideo, mediaUrl))
            .setMetadata(mediaMetadata)
            .setStreamDuration((media.duration ?: 50L) * 1000)
            .build()

        // Without a remote media client nothing is loaded, and currentMediaObject keeps its
        // previous value.
        val mediaClient: RemoteMediaClient = session.remoteMediaClient ?: return
        // Opens the expanded controls once the receiver reports a status update
        mediaClient.registerCallback(object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                context.startActivity(Intent(context, ExpandedControlsActivity::class.java))
                // Unregistering on the first update opens the expanded controls once per load
                // rather than on every status change.
                mediaClient.unregisterCallback(this)
            }
        })

        // Save the media object being cast for use across activities and fragments
        currentMediaObject = media

        var builder = MediaLoadRequestData.Builder()
            .setAutoplay(true)
            .setMediaInfo(mediaInfo)

        // Set current timestamp if resuming old stream.
        if (currentPosition >= 0) {
            builder = builder.setCurrentTime(currentPosition)
        }

        mediaClient.load(builder.build())
    }

    /**
     * Uses Media object and provided information to create MediaMetadata object for use by cast framework
     *
     * @param media Media object from configuration file.
     * @param isVideo Provided to determine if the metadata type should be a movie or audio recording.
     * @return MediaMetadata object to be used for loading.
     */
    private fun getMediaMetadata(media: Media, isVideo: Boolean = true): MediaMetadata {
        // Falls back to movie-typed metadata with only a title when the image URI cannot be
        // parsed.
        return try {
            MediaMetadata(if (isVideo) MediaMetadata.MEDIA_TYPE_MOVIE else MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
                putString(MediaMetadata.KEY_TITLE, media.title ?: "")
                addImage(
                    WebImage(Uri.parse(media.imageUrl))
                )
            }
        } catch (e: URISyntaxException) {
            MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply { putString(MediaMetadata.KEY_TITLE, media.title ?: "") }
        }
    }

    /**
     * Sets the content type for the cast media based on its url
     */
    private fun getContentType(isVideo: Boolean, url: String): String {
        // The match is a substring anywhere in the URL. Anything not matched, including every
        // non-video URL, is sent as audio/mp3.
        return if ((isVideo && url.contains("m3u8")) || (isVideo && url.contains("m3u"))) {
            "application/x-mpegurl"
        } else if ((isVideo && url.contains("mp4"))) {
            "video/mp4"
        } else {
            "audio/mp3"
        }
    }

    /**
     * Retrieves and caches the current position of the current media on the cast device to support unloading.
     */
    fun prepareUnload(session: CastSession) {
        // Both values fall back to 0 when the session has no media client.
        mCastPosition = session.remoteMediaClient?.approximateStreamPosition ?: 0
        mCastDuration = session.remoteMediaClient?.streamDuration ?: 0
    }
}
