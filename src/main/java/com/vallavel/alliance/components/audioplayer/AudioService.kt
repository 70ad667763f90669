/*
 * Plays audio for the shared AudioDetailController. An ExoPlayer does the playing, and a media
 * session publishes its state and takes transport commands from media buttons and the
 * notification. onCreate builds the player and session, then registers the service on the
 * controller, which from then on calls resume, pause, seekTo and stop directly. ACTION_PLAY starts
 * whatever the controller holds in audioDetails. After that the player listener drives the rest:
 * it writes PLAYING or PAUSED to the controller, starts or stops the progress loop, and switches
 * the notification between foreground and ordinary. The end of a track, an error and an explicit
 * stop all go through stop, which empties the player and ends the service.
 */
package com.vallavel.alliance.components.audioplayer

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController.AudioState
import com.vallavel.alliance.components.audioplayer.utils.AllianceAudio
import com.vallavel.alliance.components.audioplayer.utils.NotificationBuilder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import timber.log.Timber

/**
 * Plays the controller's audio with ExoPlayer behind a media session, in the foreground with a
 * media notification while it plays. Media buttons reach it through MediaButtonReceiver.
 */
class AudioService : MediaBrowserServiceCompat() {

    /**
     * The app-wide singleton; this service writes its state, positionMs and lengthMs LiveData.
     */
    private val controller = AudioDetailController.instance
    private lateinit var session: MediaSessionCompat
    private lateinit var player: SimpleExoPlayer
    private lateinit var notificationBuilder: NotificationBuilder
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Records whether startForeground is in effect, so that showNotification(false) calls
     * stopForeground only when there is something to leave.
     */
    private var isForeground = false

    /**
     * Runs on the main looper and reposts itself every 500 ms only while the player is playing, so
     * posting it once while paused writes a single snapshot of position and length.
     */
    private val progress = object : Runnable {
        override fun run() {
            controller.positionMs.value = player.currentPosition.toInt()
            // An unknown duration becomes -1, the controller's "length unknown" value.
            controller.lengthMs.value = if (player.duration == C.TIME_UNSET) -1 else player.duration.toInt()
            if (player.isPlaying) handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    override fun onCreate() {
        super.onCreate()
        player = SimpleExoPlayer.Builder(this).build().apply {
            // The true argument makes ExoPlayer manage audio focus for this media usage.
            setAudioAttributes(
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MUSIC).build(),
                true
            )
            // Pauses playback when output becomes noisy, for example when headphones are
            // unplugged.
            setHandleAudioBecomingNoisy(true)
            addListener(playerListener)
        }
        session = MediaSessionCompat(this, TAG).apply {
            setCallback(sessionCallback)
            // Tapping the session opens the audio screen on the current audio through
            // AllianceAudio.resumeIntent.
            setSessionActivity(
                PendingIntent.getActivity(
                    this@AudioService, 0, AllianceAudio.resumeIntent(this@AudioService),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            // Empty metadata until play supplies the title and image.
            setMetadata(MediaMetadataCompat.Builder().build())
            // The session must be active to receive media button events.
            isActive = true
        }
        // Hands the session to the browser service so connecting clients can control it.
        sessionToken = session.sessionToken
        // The player is still empty here, so this publishes STATE_NONE.
        updatePlaybackState()
        notificationBuilder = NotificationBuilder(this)
        // Until this runs, the controller's pause, seek and finish calls have no service to reach.
        controller.service = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The controller sets audioDetails before it sends ACTION_PLAY; if audioDetails is null,
        // nothing starts.
        if (intent?.action == ACTION_PLAY) {
            controller.audioDetails?.let { play(it.url, it.title, it.imageUrl) }
        } else if (intent?.action == Intent.ACTION_MEDIA_BUTTON) {
            // Started in the foreground by MediaButtonReceiver, so it must go foreground first.
            showNotification(true)
            // Passes the key event to sessionCallback, which maps it to resume, pause, stop or a
            // seek.
            MediaButtonReceiver.handleIntent(session, intent)
            // A button press with no audio loaded has nothing to control, so the notification just
            // shown is taken down again.
            if (player.mediaItemCount == 0) stop()
        }
        // The service is not recreated after the system kills it.
        return START_NOT_STICKY
    }

    /**
     * Every client gets the same root, and onLoadChildren always answers with an empty list, so
     * browsing shows no items.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot(ROOT_ID, null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    override fun onDestroy() {
        // Removed first so that the progress loop never reads a player that has been released.
        handler.removeCallbacks(progress)
        // Cleared only while the controller still points at this instance.
        if (controller.service === this) controller.service = null
        controller.state.value = AudioState.STOPPED
        session.isActive = false
        session.release()
        player.release()
        super.onDestroy()
    }

    /**
     * Metadata is set before the item so the notification shows the new title; setMediaItem
     * replaces any current item, so each play starts the new audio from the beginning.
     */
    private fun play(url: String, title: String?, imageUrl: String?) {
        session.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, imageUrl)
                .build()
        )
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
        player.play()
    }

    fun resume() {
        // Only changes the player's intent to play; playerListener reacts with the state, progress
        // and notification updates.
        player.play()
    }

    fun pause() {
        player.pause()
    }

    fun seekTo(positionMs: Long) {
        // Seeks are ignored while the current window is not seekable. Negative targets are
        // clamped: a rewind at 4000 ms asks for -6000 and lands on 0.
        if (player.isCurrentWindowSeekable) {
            player.seekTo(positionMs.coerceAtLeast(0))
            // Refreshes the reported position right away, even while paused, when the progress
            // loop is not running.
            handler.post(progress)
        }
    }

    fun stop() {
        // Order matters: clearing the items makes mediaItemCount 0, so updatePlaybackState
        // publishes STATE_NONE, and the controller is already STOPPED before the service ends.
        handler.removeCallbacks(progress)
        player.stop()
        player.clearMediaItems()
        controller.state.value = AudioState.STOPPED
        updatePlaybackState()
        stopForeground(true)
        // Also removes the notification when it was posted without foreground status.
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
        isForeground = false
        stopSelf()
    }

    private fun updatePlaybackState() {
        // Checked in order: playing, then buffering while meant to play, then any loaded item
        // counts as paused. For example, a track paused halfway reports STATE_PAUSED.
        val state = when {
            player.isPlaying -> PlaybackStateCompat.STATE_PLAYING
            player.playbackState == Player.STATE_BUFFERING && player.playWhenReady -> PlaybackStateCompat.STATE_BUFFERING
            player.mediaItemCount > 0 -> PlaybackStateCompat.STATE_PAUSED
            else -> PlaybackStateCompat.STATE_NONE
        }
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_REWIND or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_STOP
                )
                .setState(state, player.currentPosition, 1f)
                .build()
        )
    }

    private fun showNotification(foreground: Boolean) {
        val notification = notificationBuilder.buildNotification(session.sessionToken)
        // Foreground while playing; on API 29 and later the media playback service type is given.
        if (foreground) {
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
            isForeground = true
        } else {
            // While paused, the service leaves the foreground but keeps the notification, and it
            // is posted again as an ordinary one.
            if (isForeground) stopForeground(false)
            isForeground = false
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification)
        }
    }

    /**
     * Translates player events into controller state, the progress loop and the notification.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            updatePlaybackState()
            if (isPlaying) {
                controller.state.value = AudioState.PLAYING
                handler.post(progress)
                showNotification(true)
            } else if (player.mediaItemCount > 0 && (player.playbackState != Player.STATE_BUFFERING || !player.playWhenReady)) {
                // Reached only when something is loaded and the player is not stalled while meant
                // to play. A network stall (BUFFERING with playWhenReady true) is skipped, so the
                // controller stays PLAYING.
                controller.state.value = AudioState.PAUSED
                handler.removeCallbacks(progress)
                progress.run() // the position it stopped at, not the last tick's
                showNotification(false)
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            // A finished track stops the service; the controller then reads STOPPED, so its resume
            // restarts the audio from the start.
            if (state == Player.STATE_ENDED) stop() else updatePlaybackState()
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            // Errors are logged and then handled like a full stop.
            Timber.w(error, "Audio playback failed")
            stop()
        }
    }

    /**
     * Maps session commands onto the same methods the controller calls.
     */
    private val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onPlay() = resume()
        override fun onPause() = pause()
        override fun onStop() = stop()
        override fun onSeekTo(pos: Long) = seekTo(pos)
        // Rewind and fast-forward move by SKIP_MS. seekTo clamps only the lower end and leaves the
        // upper end to the player.
        override fun onRewind() = seekTo(player.currentPosition - SKIP_MS)
        override fun onFastForward() = seekTo(player.currentPosition + SKIP_MS)
    }

    companion object {
        /**
         * Sent by AudioDetailController.play to start the audio it holds.
         */
        const val ACTION_PLAY = "com.vallavel.alliance.audio.PLAY"
        const val SKIP_MS = 10_000L
        private const val TAG = "AudioService"
        private const val ROOT_ID = "audio_root"
        /**
         * Shared by startForeground, notify and cancel, so all three address one notification.
         */
        private const val NOTIFICATION_ID = 4150
        private const val PROGRESS_INTERVAL_MS = 500L
    }
}
