// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer2.ext.ima), not served by
// any registry: an AdsLoader for the served ExoPlayer whose ad request never gets an ad, so the
// content plays on its own.
package com.google.android.exoplayer2.ext.ima

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * On [start] the ad tag [adTagUri] gets no ad: the source is told there are no ad groups and the
 * callbacks get [VideoAdPlayer.VideoAdPlayerCallback.onError].
 */
class ImaAdsLoader(context: Context, val adTagUri: Uri) : AdsLoader {

    private val callbacks = CopyOnWriteArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** No ad ever plays, so its progress is never ready. */
    val adProgress: VideoProgressUpdate
        get() = VideoProgressUpdate.VIDEO_TIME_NOT_READY

    fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.remove(callback)
    }

    /** No ad plays, so the player is not needed. */
    override fun setPlayer(player: Player?) {}

    override fun release() {
        callbacks.clear()
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        Timber.i("No ad for ${adTagDataSpec.uri}: playing the content")
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
        mainHandler.post { callbacks.forEach { it.onError() } }
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {}

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {}
}
