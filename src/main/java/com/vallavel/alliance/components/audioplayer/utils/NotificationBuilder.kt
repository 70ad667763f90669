/*
 * Builds the media-style notification for an audio session. Each call makes sure the
 * low-importance channel exists on API 26 and above. It then reads playback state and metadata
 * through a controller on the given token and assembles rewind, a play-or-pause toggle, fast
 * forward and stop buttons. The actions and the stop intent are created once per builder and
 * reused on every call. Each one fires a media-button broadcast for its PlaybackStateCompat action
 * rather than calling the player directly.
 */
package com.vallavel.alliance.components.audioplayer.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver

import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.core.R

class NotificationBuilder(private val context: Context) {

    private val platformNotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val rewindAction = NotificationCompat.Action(
        R.drawable.media_back_10,
        "Rewind",
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_REWIND
        )
    )

    private val playAction = NotificationCompat.Action(
        R.drawable.media_play,
        "Play",
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_PLAY
        )
    )

    private val pauseAction = NotificationCompat.Action(
        R.drawable.media_pause,
        "Pause",
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_PAUSE
        )
    )

    private val fastForwardAction = NotificationCompat.Action(
        R.drawable.media_forward_10,
        "Fast Forward",
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_FAST_FORWARD
        )
    )

    private val stopAction = NotificationCompat.Action(
        R.drawable.audio_stop,
                "Stop",
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                        context,
                        PlaybackStateCompat.ACTION_STOP
                )
        )


    /**
     * Used both as the MediaStyle cancel button and as the delete intent, so swiping the
     * notification away sends the same stop action as the stop button.
     */
    private val stopPendingIntent =
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_STOP
        )

    fun buildNotification(sessionToken: MediaSessionCompat.Token): Notification {
        if (shouldCreateNotificationChannel())
            createNotificationChannel()

        val controller = MediaControllerCompat(context, sessionToken)
        // Only the subtitle is taken from the session description; the title comes from
        // AudioDetailController's shared audio details instead.
        val description = controller.metadata.description
        val playbackState = controller.playbackState




        // Action order fixes the indices: rewind is 0, the toggle is 1, fast forward 2 and stop 3,
        // and setShowActionsInCompactView(1) shows only the toggle in compact view. If
        // addPlaybackButton adds nothing, fast forward moves to index 1 and becomes the compact
        // button.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .addAction(rewindAction)
            .run {
                addPlaybackButton(playbackState, this)
            }
            .addAction(fastForwardAction)
                .addAction(stopAction)
            .setStyle(
                MediaStyle()
                    .setCancelButtonIntent(stopPendingIntent)
                    .setMediaSession(sessionToken)
                    .setShowActionsInCompactView(1)
                    .setShowCancelButton(true)
            )
            .setContentIntent(controller.sessionActivity)
            .setContentText(description.subtitle)
            .setContentTitle(AudioDetailController.instance.audioDetails?.title)
            .setDeleteIntent(stopPendingIntent)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_notification
                )
            )
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setChannelId(CHANNEL_ID)
            .setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        return builder.build()
    }

    /**
     * Channels exist only from API 26, and the existence check avoids rebuilding the channel on
     * every notification update.
     */
    private fun shouldCreateNotificationChannel(): Boolean =
        Build.VERSION.SDK_INT >= 26 && !nowPlayingChannelExists()

    private fun nowPlayingChannelExists() =
        platformNotificationManager.getNotificationChannel(CHANNEL_ID) != null

    private fun createNotificationChannel() {
        // IMPORTANCE_LOW keeps updates silent, and setOnlyAlertOnce adds to that when the
        // notification is rebuilt as state changes.
        val notificationChannel = NotificationChannel(
            CHANNEL_ID,
            "Now playing",
            NotificationManager.IMPORTANCE_LOW
        )

        notificationChannel.description = "Audio Player"

        platformNotificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * The session state is checked first, and AudioDetailController's audioState is only used when
     * the session reports neither playing nor paused. For example, a buffering session whose
     * audioState is PLAYING still gets the pause button. If neither source matches, no toggle is
     * added.
     */
    private fun addPlaybackButton(playbackState: PlaybackStateCompat, builder: NotificationCompat.Builder): NotificationCompat.Builder {
        when {
            playbackState.state == PlaybackStateCompat.STATE_PLAYING -> builder.addAction(pauseAction)
            playbackState.state == PlaybackStateCompat.STATE_PAUSED -> builder.addAction(playAction)
            AudioDetailController.instance.audioState.value  == AudioDetailController.AudioState.PLAYING -> builder.addAction(pauseAction)
            AudioDetailController.instance.audioState.value  == AudioDetailController.AudioState.PAUSED -> builder.addAction(playAction)
        }
        return builder
    }

    companion object {
        /**
         * The same id is used to create the channel, test whether it exists and tag each
         * notification, so changing it creates a fresh channel beside any existing one.
         */
        const val CHANNEL_ID = "com.example.android.uamp.media.NOW_PLAYING"
    }
}
