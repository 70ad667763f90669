package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import timber.log.Timber

/**
 * Provider used for launching the SDK Logic specific to the global deep link handler
 */
interface IPayloadLauncher {
    fun launchSDKActivityWithPayload(context: Context, payload: Bundle)

    /**
     * Reports whether this launcher accepts the given payload Bundle.
     */
    fun canHandlePayload(payload: Bundle) : Boolean

    /**
     * Implement to perform some action on a target activity given a payload to instruct what to perform
     * @param activity Activity to perform the desired action on
     * @param payload Bundle (Intent Extras) storing the incoming payload
     */
    fun checkIncomingPayloadAndSetView(activity: AppCompatActivity, payload : Bundle) {
        // The default only logs at verbose level, so launchers that never set a view from a
        // payload need not override this.
        Timber.v("No op by default")
    }
}
