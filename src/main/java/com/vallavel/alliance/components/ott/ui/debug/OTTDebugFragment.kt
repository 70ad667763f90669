/*
 * Debug preference screen, built from R.xml.cleeng_debug_preferences, that shows the Cleeng
 * subscriber ID, access tags and unsynced purchases. reloadDynamicPreferences fills summaries from
 * UserProvider and starts an unsynced-purchase lookup. Click listeners copy values to the
 * clipboard, start a purchase sync or reload data. Provider callbacks update summaries through
 * runOnUiThread.
 */
package com.vallavel.alliance.components.ott.ui.debug

import android.os.Bundle
import androidx.preference.Preference
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.billing.UpdatePurchaseProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

class OTTDebugFragment : BaseDebugScreenFragment() {
    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()): OTTDebugFragment {
            val fragment = OTTDebugFragment()
            fragment.arguments = args
            return fragment
        }

        // Cleeng Keys
        const val RESTORE = "preference_cleeng_sync_purchases"
        const val UNSYNCED = "preference_cleeng_unsynced_purchases"
        const val UNSYNCED_RELOAD = "preference_cleeng_unsynced_purchases_reload"
        const val SUBSCRIBER_ID = "preference_cleeng_id"
        const val TAGS = "preference_cleeng_access_tags"
    }

    override fun getPreferenceXmlResId(): Int = R.xml.cleeng_debug_preferences

    override fun setupClickablePreferences() {
        // Cleeng Subscriber Id
        findPreference<Preference>(SUBSCRIBER_ID)?.setOnPreferenceClickListener { preference ->
            ContextUtils.copyTextToClipboard(
                context,
                "Cleeng Subscriber ID",
                preference.summary ?: "",
                true
            )

            // Returning false marks the click as not handled, so default preference handling still
            // runs.
            false
        }

        // Access Tags
        findPreference<Preference>(TAGS)?.setOnPreferenceClickListener { preference ->
            ContextUtils.copyTextToClipboard(
                context,
                "Access Tags",
                preference.summary ?: "",
                true
            )

            false
        }

        // Reload Unsynced Purchases
        findPreference<Preference>(UNSYNCED_RELOAD)?.setOnPreferenceClickListener { preference ->
            findPreference<Preference>(UNSYNCED)?.summary = "Loading..."

            // Passing true also refreshes the access tags once the unsynced list has been shown.
            reloadUnsyncedPurchases(true)

            false
        }

        // Restore Purchases
        findPreference<Preference>(RESTORE)?.setOnPreferenceClickListener {

            UpdatePurchaseProvider.syncPurchases()
            false
        }

        // Access Tags
        findPreference<Preference>(TAGS)?.setOnPreferenceClickListener {
            ContextUtils.copyTextToClipboard(context, "Access Tags", it.summary ?: "", true)
            reloadAccessTagsFromNetwork()
            false
        }
    }

    override fun reloadDynamicPreferences() {
        findPreference<Preference>(SUBSCRIBER_ID)?.summary = UserProvider.subscriberId
        findPreference<Preference>(TAGS)?.summary = UserProvider.user.accessTags.toString()

        // Uses the default false, so opening the screen does not fetch tags from the network.
        reloadUnsyncedPurchases()
    }

    /**
     * The summary shows the list's toString, or a fixed message when it is empty; any tag reload
     * starts only after that summary is set.
     */
    private fun reloadUnsyncedPurchases(shouldReloadTags: Boolean = false) {
        UpdatePurchaseProvider.getUnsyncedPurchases { purchases ->
            findPreference<Preference>(UNSYNCED)?.let { preference ->
                activity?.runOnUiThread {

                    preference.summary = if (purchases.isNotEmpty()) {
                        purchases.toString()
                    } else {
                        "No Unsynced Purchases"
                    }

                    if (shouldReloadTags) {
                        reloadAccessTagsFromNetwork()
                    }
                }
            }
        }
    }

    private fun reloadAccessTagsFromNetwork() {
        // The callback's result is ignored; the summary is read again from
        // UserProvider.user.accessTags.
        SSOProvider.loadAccessTags { result ->
            activity?.runOnUiThread {
                findPreference<Preference>(TAGS)?.summary = UserProvider.user.accessTags.toString()
            }
        }
    }
}
