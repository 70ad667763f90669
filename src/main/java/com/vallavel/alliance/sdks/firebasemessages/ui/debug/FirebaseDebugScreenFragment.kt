/*
 * Shows the current installation ID and FCM token from UserProvider as preference summaries on a
 * debug screen, and copies either one to the clipboard when it is tapped. The preferences come
 * from an XML resource and are looked up by the key constants in the companion object.
 * reloadDynamicPreferences fills in the summaries and attaches the click listeners itself, so
 * setupClickablePreferences only logs. A null value is shown as a placeholder text.
 */
package com.vallavel.alliance.sdks.firebasemessages.ui.debug

import android.os.Bundle
import androidx.preference.Preference
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment
import timber.log.Timber

class FirebaseDebugScreenFragment : BaseDebugScreenFragment() {

    override fun getPreferenceXmlResId(): Int = R.xml.firebase_data_preferences

    override fun setupClickablePreferences() {
        Timber.v("setupClickablePreferences - No Preferences Clickable")
    }

    override fun reloadDynamicPreferences() {
        // A key missing from the XML makes findPreference return null, and that row is skipped.
        findPreference<Preference>(PREF_FCM_ID)?.let {
            val fcmId = UserProvider.installationId
            it.summary = fcmId ?: NO_IDENTIFIER
            it.setOnPreferenceClickListener {
                // The value is read again at click time rather than taken from the summary, so the
                // copy matches the current value; a null value copies an empty string.
                ContextUtils.copyTextToClipboard(context, "Installation ID", UserProvider.installationId ?: "", true)
                true
            }
        }

        findPreference<Preference>(PREF_FCM_TOKEN)?.let {
            val fcmId = UserProvider.fcmToken
            it.summary = fcmId ?: NO_IDENTIFIER
            it.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(context, "FCM Token", UserProvider.fcmToken ?: "", true)
                true
            }
        }
    }

    companion object {
        const val PREF_FCM_ID = "preference_fcm_id"
        const val PREF_FCM_TOKEN = "preference_fcm_token"
        /**
         * Shown instead of a null ID or token; the two keys above must match those in the
         * preference XML.
         */
        const val NO_IDENTIFIER = "No Identifier"

        @JvmStatic
        fun create(args: Bundle = Bundle()): FirebaseDebugScreenFragment {
            val fragment = FirebaseDebugScreenFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
