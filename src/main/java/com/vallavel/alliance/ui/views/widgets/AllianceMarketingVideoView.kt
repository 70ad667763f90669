package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import com.vallavel.alliance.core.R
import timber.log.Timber

/**
 *  Video view for showing muted, looping marketing videos.
 */
class AllianceMarketingVideoView: VideoView {
    /**
     * Stays 1.0, a square, until setAspectRatio supplies a value.
     */
    private var aspectRatio: Double = 1.0
    private var videoUri: String = ""
    private var mMarketingCardMargin = 0
    private var hasLoaded = false

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     *  Set up layout for the video view, taking in the video's dimensions so the view doesn't jump
     *  while the video loads.
     *
     *  @param widthMeasureSpec: Horizontal space requirements as imposed by the parent.
     *  @param heightMeasureSpec: Vertical space requirements as imposed by the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Set this initially so we can set more dimensions later
        var parentWidth: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        // Height always comes from width, whatever the height spec says. For example, width 1080
        // with ratio 1.778 gives 607.
        var parentHeight = (parentWidth / aspectRatio).toInt()

        // ar = s.width / s.height
        // s.height = s.width / ar

        if (this.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Replaces WRAP_CONTENT with the computed pixel height, so later layout passes see a
            // fixed height.
            this.layoutParams.height = (parentWidth / aspectRatio).toInt()
        }
        // Set measurements based on above
        setMeasuredDimension(parentWidth, parentHeight)
    }

    /**
     * Bootstrap for video config and preparations.
     */
    private fun initView() {
        // Falls back to a margin of 0 if the lookup throws NullPointerException.
        mMarketingCardMargin = try { this.context.resources.getDimension(R.dimen.marketing_card_lr_margin).toInt() } catch(e: NullPointerException) { 0 }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above, no audio focus is requested, so the muted video does not
            // interrupt other audio.
            setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
        // When videos are prepared, begin the looping configuration of it.
        setOnPreparedListener { mediaPlayer ->
            mediaPlayer.setVolume(0f, 0f)
            // Muted, looping playback starts as soon as the player is prepared.
            mediaPlayer.isLooping = true
            mediaPlayer.start()
            // Set only after preparation, so attach and detach never resume or pause an unprepared
            // player.
            hasLoaded = true
        }
        setOnErrorListener { _, what, extra ->
            Timber.w("Unable to play video marketing card: $what\n$extra")
            // Returning true marks the error handled, so VideoView shows no error dialog.
            true
        }
    }

    /**
     *  Allow callers to set the video uri.
     * // Todo: Setup caching for video view.
     *  @param url: URL of the video by which the player will play.
     */
    fun setViewUri(url: String?) {
        // A null url is ignored, and the current video keeps playing.
        url?.let {
            Timber.i("Aspect Ratio: $aspectRatio")
            Timber.i("Width: ${layoutParams.width} - Height: ${layoutParams.height}")
            Timber.i(it)
            videoUri = it
            // Every request carries a no-cache header.
            setVideoURI(
                Uri.parse(it),
                mapOf(Pair("cache-control", "no-cache"))
            )
        }
    }

    /**
     *  Allow callers to set the view's aspect ratio.
     *  @param ar: The aspect ratio to set for the video.
     */
    fun setAspectRatio(ar: Double?) {
        // A null value leaves the ratio unchanged. Call this before layout, because onMeasure
        // reads it.
        ar?.let { aspectRatio = it }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasLoaded) resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (hasLoaded) pause()
    }
}
