/*
 * Holds two network helpers: a retry loop for OkHttp interceptors that re-sends a request with
 * growing, jittered sleeps while the server answers with a listed status, and a coroutine that
 * follows redirects by hand to find a link's final URL. The retry loop blocks its thread and
 * returns the last response it got; resolveUrl runs on the IO dispatcher and returns its input on
 * any failure or cycle.
 */
package com.vallavel.alliance.sys.util

import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlin.math.max
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

object NetworkingUtil {

    /**
     * Status codes that trigger another attempt; any other unsuccessful code is returned at once.
     */
    private val retryCodes = setOf(
        HttpURLConnection.HTTP_BAD_REQUEST,
        418,
        422,
        429,
        HttpURLConnection.HTTP_CLIENT_TIMEOUT,
        HttpURLConnection.HTTP_INTERNAL_ERROR,
        HttpURLConnection.HTTP_BAD_GATEWAY,
        HttpURLConnection.HTTP_UNAVAILABLE,
        HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
    )

    fun exponentialBackoff(
        chain: Interceptor.Chain,
        maxAttempts: Int = 3,
        isFixedBackoff: Boolean = false,
        fixedBackoffDelay: Long = 250L,
        minDelay: Long = 1e3.toLong(),
        maxDelay: Long = 20e3.toLong(),
        factor: Double = 4.0,
        minJitter: Int = -500,
        maxJitter: Int = 1500,
    ): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        var attemptCount = 0

        // On the main thread a non-fatal is recorded and the first response returned unretried,
        // since Thread.sleep would block the UI.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Exponential Backoff Should Only Be Invoked From Background Threads"))
            return response
        }

        // Random.nextInt(from, until) rejects an empty range, so equal bounds are widened by one
        // and the jitter becomes exactly that value.
        val jitterHigh = if (minJitter==maxJitter) maxJitter+1 else maxJitter
        while (!response.isSuccessful && retryCodes.contains(response.code) && attemptCount < maxAttempts) {
            response.close()
            try {
                // With defaults, attempt 0 gives 4^0 = 1 s = 1000 ms plus jitter -500..1499,
                // raised to at least minDelay, so 1000..2499 ms; attempt 1 starts from 4000 ms,
                // attempt 2 from 16000 ms, later ones are capped at 20000 ms.
                val delayMs = if (!isFixedBackoff) {
                (factor.pow(attemptCount.toDouble()).toLong().coerceAtMost(maxDelay) * 1000L).coerceAtMost(maxDelay)+
                    Random.nextInt(minJitter, jitterHigh)
                } else {
                    // Fixed mode ignores attemptCount; with defaults 250 + jitter is lifted by
                    // minDelay to 1000..1749 ms.
                    fixedBackoffDelay+ Random.nextInt(minJitter, jitterHigh)
                }
                val actualDelayMs = max(delayMs, minDelay)
                Thread.sleep(actualDelayMs)
                attemptCount++
                response = chain.proceed(request)
            } catch (e: Exception) {
                Timber.v("Exponential backoff attempt $attemptCount failed with exception ${e.message}")
                throw e
            }
        }

        return response
    }

    /**
     * Each hop sends a GET with automatic redirects off; only 301, 302 and 303 continue, and 307,
     * 308 and every other code end the loop. visitedUrls catches cycles, so A → B → A returns the
     * original input.
     */
    suspend fun resolveUrl(url: String?): String? = withContext(Dispatchers.IO) {
        var currentUrl = url
        var isRedirect = true
        val visitedUrls = mutableSetOf<String?>()
        while (isRedirect) {
            if (!visitedUrls.add(currentUrl)) return@withContext url
            try {
                // A non-HTTP connection makes the as? cast null; the code then defaults to 200 and
                // the current URL is treated as final.
                val connection = FirebasePerfUrlConnection.instrument(URL(currentUrl).openConnection()) as URLConnection as? HttpURLConnection
                connection?.requestMethod = "GET"
                connection?.instanceFollowRedirects = false
                connection?.setRequestProperty("User-Agent", "Mozilla/5.0")
                connection?.connect()
                val responseCode = connection?.responseCode ?: HttpURLConnection.HTTP_OK

                isRedirect = isRedirect(responseCode)
                if (isRedirect) {
                    // Location is resolved against the current URL, so relative paths work; a
                    // redirect without Location sets null, the next pass fails to build a URL and
                    // the input is returned.
                    currentUrl = connection?.getHeaderField("Location")?.let { URL(URL(currentUrl), it).toString() }
                }
                connection?.disconnect()
            } catch (e: Exception) {
                return@withContext url
            }
        }
        return@withContext currentUrl
    }

    private fun isRedirect(responseCode: Int): Boolean {
        return when (responseCode) {
            HttpURLConnection.HTTP_MOVED_TEMP,
            HttpURLConnection.HTTP_MOVED_PERM,
            HttpURLConnection.HTTP_SEE_OTHER -> true
            else -> false
        }
    }

}
