/*
 * Drives a VideoPlayerManager for the UI and turns player and IMA ad callbacks into
 * MediaPlayerState values pushed through a BehaviorSubject. The subscription made by
 * subscribeToPlayerState forwards these values to MediaTracker. init must run first: it binds the
 * manager, registers this controller for player events, and sets or clears the ad loader. play and
 * resume start a one-second main-thread ticker that reports watch time every tenth tick, and
 * pause, stop, finish and the ended state cancel it. Video-finished listeners run when the player
 * reaches STATE_ENDED, and finish drops them.
 */
package com.vallavel.alliance.components.videoplayer.controllers

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallavel.alliance.components.videoplayer.data.MediaPlayerAdState
import com.vallavel.alliance.components.videoplayer.interfaces.VideoFinishedListener
import com.vallavel.alliance.constants.MediaPlayerState
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.analytics.MediaTracker
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.net.URISyntaxException
import timber.log.Timber

class VideoPlayerController : ViewModel(), Player.EventListener {
    var manager: VideoPlayerManager? = null
    var currentVideo: Media? = null
    var videoWrapper: VideoDetails? = null
    /**
     * Counts the ticks of updateTextTask; it is reset after each ten-tick report and when playback
     * ends.
     */
    private var trackerCount = 0
    private var fullscreenStatus = false
    var isPlaying = false
    var isLive = false
    private var videoPlayerStateSubscription: Disposable? = null
    // Indicate if the content_start event has been called
    private var hasCalledContentStarted: Boolean = false
    /**
     * Called in order of registration on STATE_ENDED; cleared by finish but not by stop.
     */
    private val videoFinishedListeners = ArrayList<VideoFinishedListener>()
    /**
     * Starts as false so that toggleCaptions, which only flips a non-null value, has something to
     * flip.
     */
    val liveCaptionsStatus = MutableLiveData<Boolean>(false)
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Keeps the latest state, which onPlayerStateChanged and updateVideoStateIfNeeded read back; a
     * subscriber gets only this latest value replayed, not earlier ones.
     */
    private var currentVideoState = BehaviorSubject.create<MediaPlayerState>()

    // Binds the manager and video details; sets up the ad loader when a VAST url is given,
    // otherwise clears it
    fun init(context: Context, videoPlayerManager: VideoPlayerManager, videoDetails: VideoDetails, vastUrl: String? = null) {
        // Runs before rebinding so that a previous video still in a start, play, pause or ad state
        // has CONTENT_END reported first.
        updateVideoStateIfNeeded()
        // Reset so that the first CONTENT_PLAY of the new video calls MediaTracker.start itself.
        hasCalledContentStarted = false
        videoWrapper = videoDetails
        manager = videoPlayerManager
        manager?.registerEventListener(this)
        // With a null vastUrl the elvis branch passes nulls to setAdsLoader; on URISyntaxException
        // the call only logs and the loader setting is left as it was.
        vastUrl?.let {
            try {
                manager?.setAdsLoader(
                    ImaAdsLoader(context, Uri.parse(it)),
                    imaListener
                )
            } catch (ex: URISyntaxException) {
                Timber.v("Invalid vast ad url")
            }
        } ?: manager?.setAdsLoader(null, null)
        // Read from the manager's videoWrapper, not from the videoDetails argument.
        isLive = manager?.videoWrapper?.isLive ?: false
    }
    fun showingCaptions(): Boolean? {
        return liveCaptionsStatus.value
    }

    fun isFullscreen(): Boolean {
        return fullscreenStatus
    }

    // METHODS TO CONTROL THE PLAYER'S OPERATION.
    fun play() {
        manager?.play()
        // For an AdsMediaSource, CONTENT_START comes from imaListener instead, once the ad ends or
        // fails.
        if(manager?.currentMediaSource !is AdsMediaSource) {
            currentVideoState.onNext(MediaPlayerState.CONTENT_START)
        }
        isPlaying = true
        // Starts the watch-time ticker; pause, stop, finish and STATE_ENDED remove it.
        mainHandler.post(updateTextTask)
    }

    fun resume() {
        manager?.resume()
        isPlaying = true
        mainHandler.post(updateTextTask)
    }

    fun pause() {
        manager?.pause()
        isPlaying = false
        mainHandler.removeCallbacks(updateTextTask)
    }

    fun finish() {
        // CONTENT_END is emitted before MediaTracker.clear runs.
        currentVideoState.onNext(MediaPlayerState.CONTENT_END)
        manager?.finished()
        MediaTracker.clear()
        // Unlike stop, finish also drops every registered finished listener.
        videoFinishedListeners.clear()
        isPlaying = false
        mainHandler.removeCallbacks(updateTextTask)
    }

    fun seek(position: Long) {
        manager?.seek(position)
    }

    fun stop() {
        currentVideoState.onNext(MediaPlayerState.CONTENT_END)
        manager?.stop()
        MediaTracker.clear()
        isPlaying = false
        mainHandler.removeCallbacks(updateTextTask)
    }

    /**
     * Live streams report 0; the Long position is cut to Int and divided by 1000 in
     * updateTextTask.
     */
    val position: Int
        get() = if (isLive) 0 else manager?.getPosition()?.toInt() ?: 0

    /**
     * Keeps the full Long value and, unlike position, does not zero it for live streams.
     */
    val positionForCast: Long
        get() = manager?.getPosition() ?: 0

    fun toggleCaptions() {
        // Flips only a non-null value; a null value stays null.
        liveCaptionsStatus.value?.let { liveCaptionsStatus.value = !it }
    }

    fun toggleFullscreen() {
        fullscreenStatus = !fullscreenStatus
    }

    fun registerVideoFinishedListener(videoFinishedListener: VideoFinishedListener) {
        videoFinishedListeners.add(videoFinishedListener)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> Timber.v("Idle State. If there is an ad playing, it should be skipped now.")
            Player.STATE_BUFFERING -> Timber.v("Player Buffering")
            Player.STATE_READY -> {
                // Asks for captions on every transition into the ready state.
                manager?.loadCaptions()
                // True only when manager, playerView and its player all exist and the player
                // reports an ad; while it is true no content state is emitted.
                val isAdPlaying = manager != null &&  manager?.playerView != null &&
                        manager?.playerView?.player != null && manager?.playerView?.player?.isPlayingAd == true
                if(isAdPlaying) {
                    Timber.i("onPlayerStateChanged - ready - playing ad")
                } else if(playWhenReady) {
                    // Skips a repeat PLAY when the player becomes ready again, for example after
                    // buffering.
                    if(currentVideoState.value != MediaPlayerState.CONTENT_PLAY) {
                        currentVideoState.onNext(MediaPlayerState.CONTENT_PLAY)
                    }
                } else {
                    // Ready without playWhenReady means paused, unless the content already ended,
                    // so a ready callback after stop or finish doesn't report a pause.
                    if(currentVideoState.value != MediaPlayerState.CONTENT_END) {
                        currentVideoState.onNext(MediaPlayerState.CONTENT_PAUSE)
                    }
                }
            }
            Player.STATE_ENDED -> {
                // Order: COMPLETE reaches the tracker before END, and the ticker stops before the
                // listeners run.
                currentVideoState.onNext(MediaPlayerState.CONTENT_COMPLETE)
                mainHandler.removeCallbacks(updateTextTask)
                trackerCount = 0
                currentVideoState.onNext(MediaPlayerState.CONTENT_END)
                for (listener in videoFinishedListeners) {
                    listener.onVideoFinished()
                }
            }
        }
    }

    fun subscribeToPlayerState() {
        videoPlayerStateSubscription = currentVideoState
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
            when(it) {
                MediaPlayerState.CONTENT_START -> {
                    // Lets a later CONTENT_PLAY know that start was already sent; otherwise
                    // CONTENT_PLAY starts the tracker itself.
                    hasCalledContentStarted = true
                    MediaTracker.start()
                }
                MediaPlayerState.CONTENT_PLAY -> {
                    if(!hasCalledContentStarted) {
                        MediaTracker.start()
                    }
                    MediaTracker.play()
                }
                MediaPlayerState.CONTENT_PAUSE -> {
                    MediaTracker.pause()
                }
                MediaPlayerState.CONTENT_COMPLETE -> {
                    MediaTracker.complete()
                }
                MediaPlayerState.CONTENT_END -> {
                    MediaTracker.end()
                }
                MediaPlayerState.AD_PLAYING -> {
                    MediaTracker.adPlaying()
                }
                MediaPlayerState.AD_COMPLETE -> {
                    // Ad progress is read from the loader when the event arrives; if any link in
                    // the chain is missing, duration or position is null.
                    val adUrl = videoWrapper?.adUrl
                    val adDuration = manager?.getAdsLoader()?.adProgress?.duration?.toLong()
                    val adPosition = manager?.getAdsLoader()?.adProgress?.currentTime?.toLong()
                    MediaTracker.adComplete(MediaPlayerAdState("Preroll Ad", adUrl, adDuration, adPosition))
                }
                MediaPlayerState.AD_STARTED -> {
                    val adUrl = videoWrapper?.adUrl
                    val adDuration = manager?.getAdsLoader()?.adProgress?.duration?.toLong()
                    val adPosition = manager?.getAdsLoader()?.adProgress?.currentTime?.toLong()
                    MediaTracker.adStart(MediaPlayerAdState("Preroll Ad", adUrl, adDuration, adPosition))
                }
                MediaPlayerState.AD_PAUSED -> {
                    MediaTracker.adPause()
                }
                // DO NOTHING
                else -> { }
            }
        }
    }

    fun unsubscribeToState() {
        videoPlayerStateSubscription?.dispose()
        // Nulled so that a second call is a no-op.
        videoPlayerStateSubscription = null
    }


    // region Interactive Media Ads
    val imaListener = object :  VideoAdPlayer.VideoAdPlayerCallback{
        override fun onPlay() {
            currentVideoState.onNext(MediaPlayerState.AD_STARTED)
        }

        override fun onVolumeChanged(percent: Int) {
            Timber.v("Ad Volume Changed")
        }

        override fun onPause() {
            currentVideoState.onNext(MediaPlayerState.AD_PAUSED)
        }

        override fun onLoaded() {
            Timber.v("Ad Loaded")
        }

        override fun onResume() {
            currentVideoState.onNext(MediaPlayerState.AD_PLAYING)
        }

        override fun onEnded() {
            // An ended ad reports AD_COMPLETE, then CONTENT_START, which begins content tracking
            // for ad-backed sources.
            currentVideoState.onNext(MediaPlayerState.AD_COMPLETE)
            currentVideoState.onNext(MediaPlayerState.CONTENT_START)
        }

        override fun onError() {
            Timber.v("Ad Error")
            // A failed ad still starts content tracking.
            currentVideoState.onNext(MediaPlayerState.CONTENT_START)
        }

        override fun onBuffering() {
            Timber.v("Ad Error")
        }

    }
    // endregion

    // region Misc
    /**
     * This is a runnable posted to the main handler every 1000 ms; every tenth run
     * it reports ten seconds of consumed video to the MediaTracker.
     */
    private val updateTextTask: Runnable = object : Runnable {
        override fun run() {
            // Example: starting from 0, the tenth run makes trackerCount 10, and 10 % 10 == 0, so
            // a position of 125000 reports 125 by integer division and the count returns to 0.
            trackerCount++
            if (trackerCount % 10 == 0) {
                // With no currentVideo nothing is reported, but the count still resets.
                currentVideo?.let {
                    MediaTracker.onTenSecondsConsumed(it, position / 1000)
                }
                trackerCount = 0
            }
            // Reschedules itself each second until removeCallbacks cancels it.
            mainHandler.postDelayed(this, 1000)
        }
    }
    // endregion

    /**
     * Ends the tracked content if the previous video or ad is still active
     */
    private fun updateVideoStateIfNeeded() {
        // A null value, before any emission, and the end or complete states fall to the empty else
        // branch.
        when (currentVideoState.value) {
            MediaPlayerState.CONTENT_START,
            MediaPlayerState.CONTENT_PLAY,
            MediaPlayerState.CONTENT_PAUSE,
            MediaPlayerState.AD_LOADING,
            MediaPlayerState.AD_PLAYING -> {
                currentVideoState.onNext(MediaPlayerState.CONTENT_END)
            }
            else -> {}
        }
    }

}
