package com.vallavel.alliance.host

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.ByteBuffer

/**
 * The device's audio output, as the host's part: it plays a track's frames at the track's rate on
 * the app's clock and takes no more than its buffer holds (Robolectric's own takes all at once).
 */
@Implements(AudioTrack::class)
class HostAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var written = 0L
    private var played = 0.0
    private var since = 0L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.elapsedRealtime()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) played = minOf(written.toDouble(), played + (now - since) * track.sampleRate / 1000.0)
        since = now
        return played.toInt()
    }

    @Implementation(minSdk = 29)
    override fun native_write_native_bytes(buffer: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean) =
        take(size) { super.native_write_native_bytes(buffer, position, it, format, blocking) }

    @Implementation
    override fun native_write_byte(data: ByteArray, offset: Int, size: Int, format: Int, blocking: Boolean) =
        take(size) { super.native_write_byte(data, offset, it, format, blocking) }

    /** Takes what the buffer has room for, in whole frames. */
    private fun take(size: Int, write: (Int) -> Int): Int {
        val frame = track.channelCount * 2
        val room = (track.bufferSizeInFrames - (written - getPlaybackHeadPosition())) * frame
        val n = minOf(size.toLong(), room).toInt() / frame * frame
        if (n <= 0) return 0
        write(n)
        written += n / frame
        return n
    }
}
