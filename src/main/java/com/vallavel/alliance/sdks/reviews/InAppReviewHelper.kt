/*
 * Runs the Play in-app review flow in two steps. First requestReviewFlow asks for a ReviewInfo,
 * and on success the private overload launches the flow with it. The shared manager field holds
 * the ReviewManager while a flow is in progress. It is set back to null when the request fails or
 * when the launch task completes.
 */
package com.vallavel.alliance.sdks.reviews

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import timber.log.Timber

object InAppReviewHelper {

    var manager: ReviewManager? = null

    fun startReviewFlow(context: Activity?) {
        if (context == null) {
            Timber.v("Review flow started but context is null")
            return
        }
        // A new manager is created on every call and replaces any one still held from an earlier
        // flow.
        manager = ReviewManagerFactory.create(context)
        manager?.requestReviewFlow()?.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                Timber.v("Review Info Object Success: Starting Review Flow")
                val reviewInfo = request.result
                startReviewFlow(context, reviewInfo)
            } else {
                Timber.v("Review flow started but context is null")
                manager = null
            }
        }
    }

    private fun startReviewFlow(context: Activity, info: ReviewInfo) {
        // If manager was cleared in the meantime, the safe calls skip the launch and nothing
        // happens.
        manager?.launchReviewFlow(context, info)?.addOnCompleteListener {
            Timber.v("Review flow completed. Unknown whether it started or not.")
            manager = null
        }
    }
}
