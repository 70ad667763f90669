/*
 * Opens the OTT view named subscribe_pitch with empty arguments through OTTHelper; when the
 * context is null nothing happens.
 */
package com.vallavel.alliance.sys.ott.provider

import android.content.Context
import androidx.core.os.bundleOf
import com.vallavel.alliance.components.ott.util.OTTHelper
import com.vallavel.alliance.sys.providers.interfaces.SSOSubscriberProvider

/**
 * Opens the subscription pitch for a signed-in user.
 */
class CleengSubscribeProvider : SSOSubscriberProvider {
    override fun launchSubscriptionPitch(context: Context?) {
        context?.let { OTTHelper.openOTTView(it, "subscribe_pitch", bundleOf()) }
    }
}
