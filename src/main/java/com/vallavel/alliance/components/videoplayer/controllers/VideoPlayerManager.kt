/*
 * Wraps the player taken from a PlayerView: it builds and plays a media source for one video URL,
 * optionally wrapped in an IMA ads source. The player is read once at construction, so if the view
 * holds no SimpleExoPlayer, every playback call does nothing. setAdsLoader must be called before
 * play for ads to be included, because getMediaSource checks the loader only when play runs. pause
 * and seek save the content position in shared state, resume seeks back to it, and stop, reset and
 * finished clear it to zero.
 */
package com.vallavel.alliance.components.videoplayer.controllers

import android.net.Uri

import com.vallavel.alliance.components.videoplayer.utils.ClosedCaptionManager
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util

class VideoPlayerManager constructor(
    var playerView: PlayerView,
    var videoWrapper: VideoDetails,
    private var dataSourceFactory: DataSource.Factory,
    private var trackSelector: DefaultTrackSelector
) {
    private var adsLoader: ImaAdsLoader? = null
    /**
     * Null when the view's player is not a SimpleExoPlayer; each call through it is then skipped
     * by the safe calls.
     */
    private val player: SimpleExoPlayer?
    var currentMediaSource: MediaSource? = null
    private var adCallback: VideoAdPlayer.VideoAdPlayerCallback? = null
    /**
     * Content position in milliseconds, saved by pause and seek and restored by resume; zero means
     * the start.
     */
    private var contentPosition: Long = 0

    /**
     * Factory handed to AdsMediaSource for ad media; it sends every URI through buildSource and
     * ignores DRM, stream key and error policy settings by returning itself.
     */
    private val adsMediaSourceFactory: MediaSourceFactory = object: MediaSourceFactory {
        override fun createMediaSource(uri: Uri): MediaSource {
            return buildSource(uri)
        }

        override fun getSupportedTypes(): IntArray {
            return intArrayOf(
                C.TYPE_DASH,
                C.TYPE_HLS,
                C.TYPE_OTHER
            )
        }

        override fun setDrmSessionManager(drmSessionManager: DrmSessionManager?): MediaSourceFactory {
            return this
        }

        override fun setStreamKeys(streamKeys: MutableList<StreamKey>?): MediaSourceFactory {
            return this
        }

        // Throws if the media item has no playback properties, because the uri is read with a
        // non-null assertion.
        override fun createMediaSource(mediaItem: MediaItem): MediaSource = buildSource(mediaItem.playbackProperties!!.uri)
        override fun setDrmSessionManagerProvider(provider: DrmSessionManagerProvider?) = this
        override fun setDrmHttpDataSourceFactory(factory: HttpDataSource.Factory?) = this
        override fun setDrmUserAgent(userAgent: String?) = this
        override fun setLoadErrorHandlingPolicy(policy: LoadErrorHandlingPolicy?) = this

    }

    init {
        player = playerView.player as? SimpleExoPlayer
    }

    fun clear() {
        // Unregisters the stored callback before dropping the loader, so the next play builds a
        // source without ads.
        adCallback?.let { callback -> adsLoader?.removeCallback(callback) }
        adsLoader = null
    }

    fun play() {
        getMediaSource()?.let { mediaSource ->
            currentMediaSource = mediaSource
            // Preparing with a new source replaces what the player had loaded, and resume then
            // seeks to the saved content position.
            player?.prepare(mediaSource)
            resume()
        }
    }

    fun resume() {
        // Skips the seek while an ad is playing or when the player already sits at the saved
        // position.
        if (player?.isPlayingAd != true &&
            contentPosition != player?.contentPosition
            ) {
            player?.seekTo(contentPosition)
        }
        player?.playWhenReady = true
    }

    fun pause() {
        // Falls back to 0 when there is no player.
        contentPosition = player?.contentPosition ?: 0
        player?.playWhenReady = false
    }

    fun reset(replay: Boolean) {
        contentPosition = 0
        // stop(true) also resets the player and drops the prepared source, so play must build and
        // prepare a source again.
        player?.stop(true)
        if (replay) {
            play()
        }
    }

    fun stop() {
        contentPosition = 0
        player?.stop(true)
    }

    fun getPosition(): Long {
        return player?.currentPosition ?: 0L
    }

    fun seek(position: Long) {
        // A negative position is ignored and changes no state.
        if (position < 0) {
            return
        }

        // Saves the target when duration is 0 or the target lies before the end; otherwise the old
        // value is kept, though the player still seeks. Example: with duration 60000, seek(70000)
        // leaves contentPosition unchanged. With no player the limit is 1, so only position 0 is
        // saved.
        contentPosition = if (player?.duration == 0L) {
            position
        } else if (position < (player?.duration ?: 1)) {
            position
        } else {
            contentPosition
        }

        player?.seekTo(position)
    }

    fun finished() {
        reset(false)
    }

    fun registerEventListener(eventListener: Player.EventListener) {
        playerView.player?.addListener(eventListener)
    }

    private fun getMediaSource(): MediaSource? {
        // With a loader, the content source is wrapped in an AdsMediaSource keyed by the loader's
        // ad tag URI.
        return if (adsLoader != null) {
            val contentMediaSource = getContentMediaSource()
            adsLoader?.let { loader ->
                loader.setPlayer(player)
                AdsMediaSource(
                    contentMediaSource,
                    DataSpec(loader.adTagUri),
                    loader.adTagUri,
                    adsMediaSourceFactory,
                    loader,
                    playerView
                )
            }
        } else {
            getContentMediaSource()
        }
    }

    private fun getContentMediaSource(): MediaSource {
        // A null url still yields a source, built from an empty URI.
        return videoWrapper.url?.let {
            buildSource(Uri.parse(it))
        } ?: buildSource(Uri.parse(""))
    }

    private fun buildSource(uri: Uri): MediaSource {
        // Chooses the source type that inferContentType reports for the URI; any type not listed
        // is built as HLS.
        return when (Util.inferContentType(uri)) {
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            else -> {
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
        }
    }

    /**
     * Builds a new caption manager on each call and, when getTextTrackIndex returns true, applies
     * each pair from its track list in order.
     */
    fun loadCaptions() {
        val captionManager = ClosedCaptionManager(
            player,
            trackSelector
        )

        if (captionManager.getTextTrackIndex()) {
            captionManager.buildTrackList()
            captionManager?.let {
                for (track in it.getPairTrackList()) {
                    it.setTextTrack(track)
                }
            }
        }
    }

    public fun getAdsLoader(): ImaAdsLoader? {
        return adsLoader
    }

    /**
     * Stores both before registering, so clear can later remove the same callback; a null loader
     * or callback skips registration.
     */
    public fun setAdsLoader(
        adsLoader: ImaAdsLoader?,
        callback: VideoAdPlayer.VideoAdPlayerCallback?
    ) {
        this.adCallback = callback
        this.adsLoader = adsLoader
        adsLoader?.let { loader ->
            callback?.let { callback ->
                loader.addCallback(callback)
            }
        }
    }
}
