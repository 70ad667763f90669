package com.vallavel.alliance.components.ott.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.user.UserProvider
import timber.log.Timber

/**
 * Runs once the access tags are reloaded: a user now entitled to the locked [media] goes back to
 * it (the locked screen checks again when it resumes); anyone else gets the subscription pitch.
 */
class CheckEntitledCallback(
    private val media: Media,
    private val programId: String,
    private val context: Context
) : (Boolean) -> Unit {

    override fun invoke(tagsLoaded: Boolean) {
        // Called on an IO thread; the screens change on the main thread.
        Handler(Looper.getMainLooper()).post {
            if (SSOProvider.userHasAccessToMedia(UserProvider.user, media)) {
                Timber.i("User is entitled to $programId")
                OTTHelper.ottHelperListener?.finishOTTActivity()
            } else {
                OTTHelper.launchSubscribePitch(context)
            }
        }
    }
}
