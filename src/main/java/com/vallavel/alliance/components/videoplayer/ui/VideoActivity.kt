/*
 * Shows one media item from the intent extras: an unlocked item plays in an ExoPlayer view or on a
 * Cast device, while a locked item shows a thumbnail and opens the subscribe flow, with a list of
 * related results underneath. onCreate builds the binding, the view model, the player pieces, the
 * list and the observers, and the view model's video LiveData then drives loadVideoForPlayback.
 * loadVideoForPlayback gives the shared VideoPlayerController a new VideoPlayerManager for each
 * video and then rebuilds the controls. mLocation records whether play, pause and resume go to the
 * local controller or to the Cast session, and the Cast callbacks switch it and pass the playback
 * position across. Intent extras are required, because the list and observers read viewModel,
 * which only setupViewModels assigns.
 */
package com.vallavel.alliance.components.videoplayer.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.components.media.MediaDetailRecyclerAdapter
import com.vallavel.alliance.components.videoplayer.cast.CastUtility
import com.vallavel.alliance.components.videoplayer.cast.ISessionCallbacks
import com.vallavel.alliance.components.videoplayer.cast.SessionManagerManager
import com.vallavel.alliance.components.videoplayer.constants.PlaybackLocation
import com.vallavel.alliance.components.videoplayer.controllers.VideoDetails
import com.vallavel.alliance.components.videoplayer.controllers.VideoPlayerController
import com.vallavel.alliance.components.videoplayer.controllers.VideoPlayerManager
import com.vallavel.alliance.components.videoplayer.interfaces.VideoFinishedListener
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivityVideoDetailBinding
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.analytics.MediaTracker
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedLockedMedia
import com.vallavel.alliance.sys.redux.state.TrackingContentType
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.ShareHelper
import com.vallavel.alliance.sys.util.VideoAdUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.squareup.picasso.Picasso
import timber.log.Timber

class VideoActivity : AppCompatActivity() {

    /**
     * The ExoPlayer pieces in these fields are built once in setupPlayer and reused by every
     * VideoPlayerManager that loadVideoForPlayback creates.
     */
    lateinit var trackSelector: DefaultTrackSelector
    lateinit var player: SimpleExoPlayer
    lateinit var playerView: PlayerView
    lateinit var container: FrameLayout
    lateinit var dataSourceFactory: DataSource.Factory
    /**
     * Comes from ViewModelProvider, so it is scoped to this activity rather than built directly
     * like viewModel.
     */
    lateinit var playerController: VideoPlayerController
    /**
     * A single instance, created in setupVideoObservers and changed in place for each video, then
     * shared by the manager, the controller and the binding.
     */
    lateinit var videoDetails: VideoDetails
    /**
     * The "video_detail" persona component. When it is null, every configuration flag read from it
     * is false and the share button stays hidden.
     */
    var mComponent: Component? = null

    lateinit var binding: ActivityVideoDetailBinding
    lateinit var viewModel: VideoDetailViewModel
    /**
     * Only assigned in setupUI, so swapScreenIcons checks isInitialized in case a configuration
     * change arrives before the first video has loaded.
     */
    lateinit var exoScreen: ImageButton
    lateinit var recyclerView: RecyclerView

    /**
     * Set once the subscribe flow has been opened, so later locked videos in this activity
     * instance do not open it again automatically.
     */
    var ottHasAutopopped = false
    /**
     * Set when the subscribe flow is launched. onResume clears it and reloads the video, so the
     * locked state is checked again on return.
     */
    var loadingOtt = false
    private var castEnabled = false
    private var dvrDisabled = false

    // Cast
    private var mCastSession: CastSession? = null
    private lateinit var mSessionManager: SessionManager
    var castButton: MediaRouteButton? = null
    lateinit var castContext: CastContext
    /**
     * Decides whether play, pause and resume go to playerController (LOCAL) or to the Cast
     * session's remote media client (REMOTE).
     */
    private var mLocation: PlaybackLocation = PlaybackLocation.LOCAL

    var exoPosition: TextView? = null
    var exoSlash: TextView? = null
    var exoDuration: TextView? = null
    var exoProgress: DefaultTimeBar? = null
    var exoShare: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view and loading flags are set before super.onCreate. isLoading stays true
        // until loadVideoForPlayback loads a playable video.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_detail)
        binding.isLoading = true
        binding.isEmpty = false
        super.onCreate(savedInstanceState)
        MediaTracker.updateTrackingName(intent?.extras?.getString("name") ?: "")

        // Without extras viewModel is never assigned, and setupVideoList below would fail with an
        // uninitialized lateinit.
        intent.extras?.let { setupViewModels(it) }

        Timber.i("Loading component")
        this.mComponent = ComponentProvider.personaComponent("video_detail")
        castEnabled = this.mComponent?.getBooleanConfiguration("enable_chromecast") ?: false
        this.dvrDisabled = this.mComponent?.getBooleanConfiguration("disable_dvr") ?: false

        binding.videoLockContainer.setOnClickListener {
            loadOTTForLockedContent(viewModel.video.value)
        }
        // setupPlayer must come before the observers, because loadVideoForPlayback needs
        // playerView, dataSourceFactory and trackSelector. setupVideoList must also come first,
        // because the results observer casts the adapter it installs.
        setupPlayer()
        setupVideoList()
        setupVideoObservers()

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // castContext and mSessionManager are lateinit and only assigned here, so every later use
        // of them is guarded by castEnabled.
        if (castEnabled) {
            castContext = CastContext.getSharedInstance(this)
            mSessionManager = castContext.sessionManager
            mCastSession = mSessionManager.currentCastSession
            // A session that is already connected at launch makes playback start as REMOTE.
            if (mCastSession != null && mCastSession!!.isConnected) {
                mLocation = PlaybackLocation.REMOTE
            } else {
                mLocation = PlaybackLocation.LOCAL
            }
        }
    }

    private fun setupViewModels(extras: Bundle) {
        // The view model is built directly rather than through ViewModelProvider, so each activity
        // instance gets a new one. A missing "video_id" becomes "0".
        viewModel =
            VideoDetailViewModel().init(extras.getString("video_id", "0"))
        // Each optional extra is applied only when present, leaving the view model's own value
        // otherwise.
        extras.getString("media_tag", null)?.let {
            viewModel.updateMediaTag(it)
        }
        extras.getString("league_code", null)?.let {
            viewModel.leagueCode = it
        }
        extras.getString("team_code", null)?.let {
            viewModel.teamCode = it
        }

        playerController = ViewModelProvider(this).get(VideoPlayerController::class.java)
        playerController.subscribeToPlayerState()
        Timber.i("subscribed to player state")
        // Reaching the end of the video closes this screen.
        playerController.registerVideoFinishedListener(object : VideoFinishedListener {
            override fun onVideoFinished() {
                Timber.i("Video finished...")
                finish()
            }
        })
    }

    /**
     * Releases the controller and unsubscribes it before closing. super is not called, and
     * finish() ends the activity directly.
     */
    override fun onBackPressed() {
        if (this::playerController.isInitialized) {
            playerController.finish()
        }

        if (this::playerController.isInitialized) {
            playerController.unsubscribeToState()
        }
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // toggleFullscreen flips the state instead of setting it, so each configuration change
        // delivered here inverts the controller's fullscreen flag. setOrientation then resizes the
        // views and swapScreenIcons updates the button.
        if (this::playerController.isInitialized) {
            playerController.toggleFullscreen()
        }
        setOrientation()
        swapScreenIcons()
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with removal in onPause, so the listener is only attached
        // while the activity is in the foreground.
        if (castEnabled) {
            SessionManagerManager.setListener(castSessionCallbacks)
            mCastSession = mSessionManager.currentCastSession
            mSessionManager.addSessionManagerListener(
                SessionManagerManager.sessionManagerListener,
                CastSession::class.java
            )
        }
        // The activity is returning from the subscribe flow. Reloading makes the video LiveData
        // emit again, and loadVideoForPlayback then re-evaluates contentIsLocked.
        if (loadingOtt) {
            loadingOtt = false
            if (this::viewModel.isInitialized) {
                this.viewModel.reloadVideo()
            }
        }

        // Runs after mCastSession has been refreshed above, so it sees whether the session
        // survived while the activity was in the background.
        if (castEnabled) {
            checkShouldReturnFromCasting()
        }
    }

    override fun onPause() {
        super.onPause()
        if (castEnabled) {
            mSessionManager.removeSessionManagerListener(
                SessionManagerManager.sessionManagerListener,
                CastSession::class.java
            )
            mCastSession = null
            SessionManagerManager.removeListeners()
        }
        // Only local playback is paused. A Cast device keeps playing while the activity is in the
        // background.
        if (mLocation == PlaybackLocation.LOCAL && this::playerController.isInitialized) {
            playerController.pause()
        }
    }
    /**
     * Only acts when playback was REMOTE. If the session has since been lost, playback switches to
     * LOCAL, seeks to CastUtility.mCastPosition and resumes there.
     */
    private fun checkShouldReturnFromCasting() {
        if (mLocation == PlaybackLocation.REMOTE) {
            if (mCastSession != null && mCastSession!!.isConnected) {
                mLocation = PlaybackLocation.REMOTE
            } else {
                mLocation = PlaybackLocation.LOCAL
                if (this::playerController.isInitialized) {
                    playerController.seek(CastUtility.mCastPosition)
                }
                if (this::playerController.isInitialized) {
                    playerController.resume()
                }
            }
        }
    }

    /**
     * Installed through SessionManagerManager.setListener in onResume and removed by
     * removeListeners in onPause.
     */
    private val castSessionCallbacks = object : ISessionCallbacks {
        override fun onSessionEnding(session: CastSession) {
            Timber.i("preparing unload of cast session")
        }

        override fun onSessionEnded() {
            onDisconnected()
        }

        override fun onSessionStarted(session: CastSession) {
            // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the menu reflects the
            // new session.
            onConnected(session)
            invalidateOptionsMenu()
        }

        override fun onSessionResumed(session: CastSession) {
            onConnected(session)
            invalidateOptionsMenu()
        }

        override fun disconnectFromSession() {
            onDisconnected()
        }

        // The local player is paused first, then the current video and
        // playerController.positionForCast are handed to CastUtility so the receiver starts where
        // local playback stopped.
        private fun onConnected(session: CastSession) {
            mCastSession = session
            playerController.pause()
            mLocation = PlaybackLocation.REMOTE
            CastUtility.loadForCast(
                this@VideoActivity, mCastSession, viewModel.video.value, playerController.positionForCast
            )
        }

        // If CastUtility holds a media object, it is written back into the view model, and this
        // triggers loadVideoForPlayback again. It is then cleared so it is not applied twice.
        // Local playback then seeks to the last cast position.
        private fun onDisconnected() {
            mLocation = PlaybackLocation.LOCAL
            mCastSession = null
            val mediaObject = CastUtility.currentMediaObject
            mediaObject?.let {
                viewModel.video.setValue(it)
                CastUtility.currentMediaObject = null
            }

            if (this@VideoActivity::playerController.isInitialized) {
                playerController.seek(CastUtility.mCastPosition)
            }
        }
    }

    /**
     * Each emission of the video LiveData goes to loadVideoForPlayback. loadData is called last,
     * after both observers are attached.
     */
    private fun setupVideoObservers() {
        videoDetails = VideoDetails()
        viewModel.addInternalDataObserver(this)
        viewModel.video.observe(this, { loadVideoForPlayback(it) })
        viewModel.results.observe(this, Observer {
            (recyclerView.adapter as MediaDetailRecyclerAdapter).submitList(viewModel.results.value)
            recyclerView.adapter?.notifyDataSetChanged()
        })
        viewModel.loadData()
    }

    private fun loadVideoForPlayback(video: Media?) {
        // A null emission leaves the current screen unchanged.
        if (video == null) {
            return
        }
        // playerController is used without an isInitialized guard in both branches, so
        // setupViewModels must have run.
        if (video.contentIsLocked()) { // show the locked view instead
            dispatchMainThread(CoreModule.mainStore, UserViewedLockedMedia(video))
            binding.playerVideoContainer.visibility = View.GONE
            binding.videoLockContainer.visibility = View.VISIBLE
            Picasso.get().load(video.imageUrl).into(binding.videoLockThumbnail)
            binding.videoDetailTitle.text = video.title

            if (playerController.isPlaying) {
                playerController.stop()
            }

            // The subscribe flow opens automatically only for the first locked video. After that,
            // the user has to tap the lock view.
            if (!ottHasAutopopped) {
                loadOTTForLockedContent(video)
            }

        } else { // show the player
            binding.playerVideoContainer.visibility = View.VISIBLE
            binding.videoLockContainer.visibility = View.GONE
            // Stops the audio player so it does not play at the same time as the video.
            if (AudioDetailController.instance.isPlaying()) {
                AudioDetailController.instance.finish()
            }

            // When the media URL contains parameters, they are filled in from a map whose only
            // entry is the current user under "user". Otherwise the URL is used as is.
            videoDetails.url =
                if (ReflectionUtil.needToResolveParameters(video.mediaUrl)) ReflectionUtil.resolveParametersInString(video.mediaUrl, mutableMapOf("user" to UserProvider.user)) else video.mediaUrl
            videoDetails.adUrl = VideoAdUtils.getVastUrl(this, video.vastUrl)
            binding.videoDetailTitle.text = video.title
            videoDetails.title = video.title
            videoDetails.isLive = video.isLive
            MediaTracker.init(TrackingContentType.video, video)
            // The previous manager is cleared before a new one is built around the same
            // playerView, dataSourceFactory and trackSelector.
            playerController.manager?.clear()
            playerController.init(
                this, VideoPlayerManager(
                    playerView = playerView, videoWrapper = videoDetails,
                    dataSourceFactory = dataSourceFactory, trackSelector = trackSelector
                ),
            videoDetails, videoDetails.adUrl)
            playerController.currentVideo = video
            // Each load adds an observer tied to this activity's lifecycle, and it shows or hides
            // the subtitle view whenever the caption status changes.
            playerController.liveCaptionsStatus.observe(this, Observer<Boolean> { showCaptions ->
                playerView.subtitleView?.visibility = if (showCaptions) View.VISIBLE else View.GONE
            })
            // setupUI runs after init because it reads playerController.isLive and
            // showingCaptions.
            setupUI()
            binding.isLoading = false
            // An empty or missing resolved URL switches the binding to its empty state.
            binding.isEmpty = videoDetails.url.isNullOrEmpty()
            binding.details = videoDetails
            trackVideo(video)
            // play() sends the start either to the local controller or to the Cast session,
            // depending on mLocation.
            if (videoDetails.autoPlay) {
                play()
            }
        }
    }

    private fun setupPlayer() {
        container = findViewById<View>(R.id.player_root) as FrameLayout
        playerView = container.findViewById<View>(R.id.player_view) as PlayerView
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // Rewind and fast-forward each jump 10000 ms, which is 10 seconds.
        playerView.setRewindIncrementMs(10000)
        playerView.setFastForwardIncrementMs(10000)
        // The final true lets HTTP data sources follow redirects between http and https.
        dataSourceFactory = DefaultHttpDataSourceFactory(
            Util.getUserAgent(this, "AllianceVideoPlayer"),
            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
            true
        )
        // AdaptiveTrackSelection lets the selector switch between stream variants as bandwidth
        // changes.
        trackSelector = DefaultTrackSelector(this, AdaptiveTrackSelection.Factory())
        player = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build()
        player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        playerView.player = player
    }

    /**
     * Runs on every video load. Views are looked up again and setOnClickListener replaces earlier
     * listeners rather than adding to them.
     */
    private fun setupUI() {
        val play = playerView.findViewById<ImageButton>(R.id.exo_play)
        val pause = playerView.findViewById<ImageButton>(R.id.exo_pause)
        val liveIndicator = playerView.findViewById<TextView>(R.id.exo_live)
        exoShare = playerView.findViewById(R.id.exo_share)
        exoScreen = playerView.findViewById(R.id.exo_screen)

        exoPosition = playerView.findViewById(R.id.exo_position)
        exoSlash = playerView.findViewById(R.id.exo_slash)
        exoDuration = playerView.findViewById(R.id.exo_duration)
        exoProgress = playerView.findViewById(R.id.exo_progress)

        // The layout may not contain a MediaRouteButton, so the safe cast leaves castButton null
        // and the block is skipped.
        castButton = playerView.findViewById<View>(R.id.media_route_button) as? MediaRouteButton
        if (castButton != null) {
            if (castEnabled) {
                castButton!!.visibility = View.VISIBLE
                CastButtonFactory.setUpMediaRouteButton(applicationContext, castButton!!)
                Timber.i("Current Cast State: ${castContext.castState}")
            } else {
                castButton!!.visibility = View.GONE
            }
        }

        pause.contentDescription = getString(R.string.pause)
        play.contentDescription = getString(R.string.play)

        swapScreenIcons()
        setupCaptions()

        // Play and pause swap their own visibility, and resume and pause route to the local
        // controller or to Cast.
        play.setOnClickListener {
            resume()
            play.visibility = View.GONE
            pause.visibility = View.VISIBLE
        }

        pause.setOnClickListener {
            pause()
            play.visibility = View.VISIBLE
            pause.visibility = View.GONE
        }

        // Sharing needs both a video with a non-empty URL and a non-empty "on_share_deeplink"
        // configuration. Otherwise the button is hidden and its listener removed.
        val urlExists = viewModel.video.value != null && viewModel.video.value?.url.isNullOrEmpty() == false
        val shareTemplate = if (urlExists) this.mComponent?.getStringConfigurationOrNull("on_share_deeplink") else null

        if (urlExists && !shareTemplate.isNullOrEmpty()) {
            exoShare?.visibility = View.VISIBLE
            exoShare?.setOnClickListener {
                ShareHelper.handleComponentShareItem(
                        this,
                        this.mComponent, viewModel.video.value,
                        ComponentProvider.releaseComponent("media_share")?.trackingName
                )
            }
        }else{
            exoShare?.visibility = View.GONE
            exoShare?.setOnClickListener(null)
        }

        // For a live video with DVR allowed, the time bar shows and tapping the live indicator
        // calls seekToDefaultPosition. With disable_dvr set, the bar is hidden and the indicator
        // does nothing. Non-live videos always show the bar.
        if (this::viewModel.isInitialized && playerController.isLive) {
            exoProgress?.visibility = if (dvrDisabled) View.GONE else View.VISIBLE
            if (dvrDisabled) {
                liveIndicator.setOnClickListener(null)
            } else {
                liveIndicator.setOnClickListener { player.seekToDefaultPosition() }
            }
        } else {
            exoProgress?.visibility = View.VISIBLE
            liveIndicator.setOnClickListener(null)
        }

        liveIndicator.visibility =
            if (playerController.isLive) View.VISIBLE else View.GONE

        // Live streams hide position, separator and duration. A video-on-demand stream shows all
        // three.
        exoPosition?.visibility =
            if (playerController.isLive) View.GONE else View.VISIBLE
        exoSlash?.visibility =
            if (playerController.isLive) View.GONE else View.VISIBLE
        exoDuration?.visibility =
            if (playerController.isLive) View.GONE else View.VISIBLE

        // In landscape, the orientation lock is released and immersive flags are cleared.
        // Otherwise landscape is forced and the system bars are hidden. The configuration change
        // this causes then reaches onConfigurationChanged.
        exoScreen.setOnClickListener {
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                window.decorView.systemUiVisibility =
                    (
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
            }
        }

        // Controls hide after 3000 ms without interaction.
        playerView.setControllerShowTimeoutMs(3000)
    }

    private fun setupCaptions() {
        val cc = playerView.findViewById<ImageButton>(R.id.exo_cc)
        // showingCaptions returns a nullable value, and !! throws if it is null. A white icon
        // means captions are on, a grey icon means they are off.
        if (playerController.showingCaptions()!!) {
            cc.setImageDrawable(getDrawable(R.drawable.ic_closed_caption_white))
            cc.contentDescription = getString(R.string.captions_enabled)
        } else {
            cc.setImageDrawable(getDrawable(R.drawable.ic_closed_caption_grey))
            cc.contentDescription = getString(R.string.captions_disabled)
        }

        // The icon is updated after the toggle, from the controller's new state.
        cc.setOnClickListener {
            playerController.toggleCaptions()
            if (playerController.showingCaptions()!!) {
                cc.setImageDrawable(getDrawable(R.drawable.ic_closed_caption_white))
                cc.contentDescription = getString(R.string.captions_enabled)
            } else {
                cc.setImageDrawable(getDrawable(R.drawable.ic_closed_caption_grey))
                cc.contentDescription = getString(R.string.captions_disabled)
            }
        }
    }

    private fun swapScreenIcons() {
        // Does nothing until both the controller and the fullscreen button exist.
        if (this::playerController.isInitialized && this::exoScreen.isInitialized) {
            if (playerController.isFullscreen()) {
                exoScreen.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this, R.drawable.ic_action_return_from_full_screen
                    )
                )
                exoScreen.contentDescription = getString(R.string.exit_full_screen)
            } else {
                exoScreen.setImageDrawable(
                    AppCompatResources.getDrawable(this, R.drawable.ic_action_full_screen)
                )
                exoScreen.contentDescription = getString(R.string.enter_full_screen)
            }
        }
    }

    private fun setOrientation() {
        // The orientation is read from the current resources, so it already reflects the change
        // being handled.
        val newOrientation = resources.configuration.orientation
        val exoControl = playerView.findViewById<RelativeLayout>(R.id.exo_control_view)

        when (newOrientation) {
            // In landscape the title and list are hidden, and the player, lock view and controls
            // fill the screen.
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.videoDetailTitle.visibility = View.GONE
                binding.allianceListview.visibility = View.GONE
                binding.videoLockContainer.layoutParams = FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                )
                // playerRoot gets LinearLayout params while the others get FrameLayout params,
                // matching the parent each view is laid out in.
                binding.playerRoot.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )

                binding.playerVideoContainer.layoutParams =
                    FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )

                exoControl.layoutParams =
                    FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
            }
            else -> {
                binding.videoLockContainer.layoutParams = FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                )
                binding.videoDetailTitle.visibility = View.VISIBLE
                binding.allianceListview.visibility = View.VISIBLE
                // Portrait restores a 211 dp height. applyDimension multiplies by the screen
                // density and toInt truncates, so a density of 2.625 gives 553.875, which becomes
                // 553 px.
                binding.playerRoot.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            211F, resources.displayMetrics
                        ).toInt()
                    )

                binding.playerVideoContainer.layoutParams =
                    FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            211F, resources.displayMetrics
                        ).toInt()
                    )

                exoControl.layoutParams =
                    FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            211F, resources.displayMetrics
                        ).toInt()
                    )
            }
        }
    }

    /**
     * On Cast, the current video is loaded on the receiver with a start value of -1L for live
     * streams and 0L otherwise.
     */
    private fun play() {
        if (mLocation == PlaybackLocation.LOCAL) {
            playerController.play()
        } else {
            CastUtility.loadForCast(
                this,
                mCastSession, viewModel.video.value,
                if (playerController.isLive) -1L else 0L
            )
        }
    }

    private fun pause() {
        if (mLocation == PlaybackLocation.LOCAL) {
            playerController.pause()
        } else {
            // If there is no session or no remote media client, the call does nothing.
            if (mCastSession != null && mCastSession!!.remoteMediaClient != null) {
                mCastSession!!.remoteMediaClient!!.pause()
            }
        }
    }

    private fun resume() {
        if (mLocation == PlaybackLocation.LOCAL) {
            playerController.resume()
        } else {
            if (mCastSession != null && mCastSession!!.remoteMediaClient != null) {
                mCastSession!!.remoteMediaClient!!.play()
            }
        }
    }

    /**
     * The adapter holds the view model. The results observer casts recyclerView.adapter to this
     * adapter type.
     */
    private fun setupVideoList() {
        recyclerView = binding.allianceListview
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = MediaDetailRecyclerAdapter(viewModel)
    }

    /**
     * Both flags are set before launching, so onResume reloads on return and automatic launching
     * is not repeated. media_id is only added when a video is given.
     */
    private fun loadOTTForLockedContent(video: Media?) {
        loadingOtt = true
        ottHasAutopopped = true
        val extras = Bundle()
        video?.let {
            extras.putString("media_id", video.id)
        }
        SSOProvider.launchSubscribeFlow(this, extras)
    }

    private fun trackVideo(video: Media) {
        // The analytics event is sent only when the intent carries a "name" extra.
        intent.extras?.getString("name")?.let {
            dispatchMainThread(
                CoreModule.mainStore,
                ContentViewedAnalyticsAction(
                    video.analyticsId, it,
                    video.analyticsTitle, TrackingContentType.video
                )
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // The Cast menu is inflated only when Cast is enabled. true is returned in every case, so
        // the menu is always shown, even when it is empty.
        if (castEnabled) {
            this.menuInflater.inflate(R.menu.menu_video_detail, menu)
            if (menu != null) {
                CastButtonFactory.setUpMediaRouteButton(
                    applicationContext,
                    menu, R.id.media_route_menu_item
                )
            }
        }
        return true
    }

    override fun onDestroy() {
        // The guard covers the case where setupPlayer never ran. The player is released before
        // super.onDestroy.
        if (this::player.isInitialized) {
            player.release()
        }
        super.onDestroy()
        Timber.i("Destroyed")
    }
}
