/*
 * Builds spoken labels for the player's controls from the shared controller's current state, so
 * each call reflects playback as it is at that moment.
 */
package com.vallavel.alliance.components.audioplayer.utils

import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.components.audioplayer.ui.AudioDetailViewModel
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.util.TimeUtils

/**
 * Content descriptions of the audio player's controls.
 */
object AudioHelper {

    enum class AccessibilityElements { SCRUBBER, SHARE, REWIND, CAST, FORWARD, PLAY_PAUSE }

    @JvmStatic
    @JvmOverloads
    fun getAccessibilityText(element: AccessibilityElements, vm: AudioDetailViewModel? = null): String {
        // The view model is read only for SHARE; without one, share is announced as disabled.
        val controller = AudioDetailController.instance
        return when (element) {
            AccessibilityElements.SCRUBBER -> if (controller.isLive) {
                // A live stream announces the live label instead of a time.
                LanguageProvider.getString(R.string.live)
            } else {
                val position = TimeUtils.readTime((controller.position.value ?: 0).toLong())
                val length = controller.length.value ?: -1
                // With a known length the label is "<position> of <length>"; a length of -1 or 0
                // gives the position alone.
                if (length > 0) "$position of ${TimeUtils.readTime(length.toLong())}" else position
            }
            AccessibilityElements.SHARE -> LanguageProvider.getString(R.string.share) +
                if (vm?.isShareEnabled == true) "" else ", disabled"
            // Fixed texts that match the 10-second skip used elsewhere in the player.
            AccessibilityElements.REWIND -> "Rewind 10 seconds"
            AccessibilityElements.FORWARD -> "Forward 10 seconds"
            AccessibilityElements.CAST -> "Cast"
            AccessibilityElements.PLAY_PAUSE ->
                LanguageProvider.getString(if (controller.isPlaying()) R.string.pause else R.string.play)
        }
    }
}
