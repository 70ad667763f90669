package com.vallavel.alliance.components.audioplayer.controllers

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.components.audioplayer.AudioService
import com.vallavel.alliance.components.audioplayer.helpers.AudioDetails

/**
 * App-wide audio controller. Screens read the state here and send their commands through it;
 * [AudioService] plays the audio and reports back.
 */
class AudioDetailController private constructor() {

    enum class AudioState { PLAYING, PAUSED, STOPPED }

    private var appContext: Context? = null
    internal var service: AudioService? = null

    internal val state = MutableLiveData(AudioState.STOPPED)
    internal val positionMs = MutableLiveData(0)
    internal val lengthMs = MutableLiveData(-1)

    val audioState: LiveData<AudioState> get() = state

    /** Playback position in milliseconds. */
    val position: LiveData<Int> get() = positionMs

    /** Length in milliseconds; -1 while unknown. */
    val length: LiveData<Int> get() = lengthMs

    var audioDetails: AudioDetails? = null
        private set

    val isLive: Boolean
        @JvmName("getIsLive") get() = audioDetails?.isLive == true

    fun isLive(): Boolean = isLive

    fun isPlaying(): Boolean = state.value == AudioState.PLAYING

    /**
     * Starts [details] from the beginning.
     */
    fun play(details: AudioDetails) {
        audioDetails = details
        positionMs.value = 0
        lengthMs.value = -1
        appContext?.let {
            it.startService(Intent(it, AudioService::class.java).setAction(AudioService.ACTION_PLAY))
        }
    }

    /**
     * Resumes paused audio; audio that was finished starts again.
     */
    fun resume() {
        if (state.value == AudioState.STOPPED) audioDetails?.let { play(it) } else service?.resume()
    }

    fun pause() {
        service?.pause()
    }

    fun seek(positionMs: Int) {
        service?.seekTo(positionMs.toLong())
    }

    /**
     * Stops playback and the service.
     */
    fun finish() {
        service?.stop() ?: run { state.value = AudioState.STOPPED }
    }

    companion object {
        @JvmField
        val instance = AudioDetailController()

        @JvmStatic
        fun getInstance(): AudioDetailController = instance

        @JvmStatic
        fun init(context: Context) {
            instance.appContext = context.applicationContext
        }
    }
}
