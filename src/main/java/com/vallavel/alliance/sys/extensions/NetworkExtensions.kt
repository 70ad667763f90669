/*
 * Retries a suspending block with growing pauses whenever it throws IOException.
 */
package com.vallavel.alliance.sys.extensions

import java.io.IOException

import kotlinx.coroutines.delay

import timber.log.Timber

suspend fun <T> exponentialRetry(
    times: Int = Int.MAX_VALUE,
    initialDelay: Long = 100,
    maxDelay: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> T
): T {
    var currentDelay = initialDelay
    repeat(times - 1) {
        try {
            return block()
        } catch (e: IOException) {
            Timber.v("IO Exception with Exponential Retry")
        }
        delay(currentDelay)
        // With the defaults, the waits run 100, 200, 400, 800, 1000, 1000 ms, capped by maxDelay.
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    // Any exception from this final call, including IOException, reaches the caller.
    return block() // last attempt
}
