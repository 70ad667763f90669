/*
 * Formats millisecond durations as text, truncating to whole seconds.
 */
package com.vallavel.alliance.sys.util

object TimeUtils {
  /**
   * Minutes are not capped, so 3,725,000 ms gives "62:05".
   */
  fun millisecondsToTime(milliseconds: Long) : String {
    val timeSeconds = milliseconds / 1000
    val minutes = timeSeconds / 60
    val remainingSeconds = timeSeconds % 60
    return "$minutes:${formatSeconds(remainingSeconds)}"
  }
  
  fun readTime(milliseconds: Long) : String {
    val timeSeconds = milliseconds / 1000
    // Hours are dropped here, so the same 3,725,000 ms reads "2 minutes and  5 seconds".
    val minutes = (timeSeconds / 60) % 60
    val remainingSeconds = timeSeconds % 60
    return "$minutes minutes and  $remainingSeconds seconds"
  }
  
  fun formatSeconds(seconds: Long) : String {
    return if (seconds > 9) "$seconds" else "0$seconds"
  }
  
  fun printTime(milliseconds: Long) =  millisecondsToTime(milliseconds)
}
