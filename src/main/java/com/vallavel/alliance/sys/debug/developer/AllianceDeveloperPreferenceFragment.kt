/*
 * Builds an advanced settings screen from an XML resource and wires its entries. Identifier rows
 * show a user value as their summary and copy it on click. Tool rows open deep links or log or
 * share configuration dumps. A logging preference plants or uproots a Timber tree.
 * onCreatePreferences inflates the XML before any handler is attached, and null-aware lookups skip
 * entries the XML lacks; the change listener is registered only between onResume and onPause.
 */
package com.vallavel.alliance.sys.debug.developer

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ConfigOutputUtil
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import timber.log.Timber

class AllianceDeveloperPreferenceFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Summary text shown when an identifier is null; the clipboard copies fall back to an empty
     * string instead.
     */
    private val NO_IDENTIFIER = "No Identifier"

    /**
     * Root key from onCreatePreferences, stored after each inflation; only assigned here.
     */
    private var mRootKey: String? = null
    override fun onResume() {
        super.onResume()
        // Registered on resume and removed on pause, so logging changes are handled only while the
        // screen is in the foreground and the listener does not stay attached afterwards.
        PreferenceManager.getDefaultSharedPreferences(activity)
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        PreferenceManager.getDefaultSharedPreferences(activity)
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        mRootKey = rootKey
        // Must precede loadPreferences, since every findPreference lookup there searches this
        // inflated hierarchy.
        setPreferencesFromResource(R.xml.advanced_preferences, rootKey)
        loadPreferences()
    }

    private fun loadPreferences() {
        loadDeveloperPreferences()
        findPreference<Preference>("preference_version_info")?.apply {
            // Computed once at load and not refreshed later.
            this.summary = PackageUtils.getVersionInformation(this@AllianceDeveloperPreferenceFragment.context)
        }
    }

    private fun loadDeveloperPreferences() {
        loadDeveloperTools()

        findPreference<Preference>("preference_push_settings")?.setOnPreferenceClickListener {
            // Chooses the deep link by comparing the PUSH_PROVIDER resource with the literal here:
            // a match opens the settings path under the scheme from the ROVER_URL_SCHEME resource,
            // and anything else opens the testing path under the internal scheme.
            if (ResourceProvider.getString(R.string.PUSH_PROVIDER) == "rover") {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("${ResourceProvider.getString("ROVER_URL_SCHEME")}://presentSettings")
                    )
                )
            } else {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("${ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://testing")
                    )
                )
            }
            // Returning false leaves the click unconsumed, so the preference's default click
            // handling still runs after the activity starts.
            false
        }

        findPreference<Preference>("preference_fcm_token")?.apply {
            // Summaries are read once at load, so an identifier that changes while the screen is
            // open keeps its old text until the screen is recreated.
            this.summary = UserProvider.fcmToken ?: NO_IDENTIFIER
            this.setOnPreferenceClickListener {
                // Copies the value read at click time, not the summary; a null token becomes an
                // empty string.
                ContextUtils.copyTextToClipboard(this@AllianceDeveloperPreferenceFragment.context, "FCM Token", UserProvider.fcmToken ?: "", true)
                true
            }
        }

        findPreference<Preference>("preference_fcm_id")?.apply {
            this.summary = UserProvider.installationId ?: NO_IDENTIFIER
            this.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    this@AllianceDeveloperPreferenceFragment.context,
                    "FCM ID",
                    UserProvider.installationId ?: "",
                    true
                )
                true
            }
        }

        findPreference<Preference>("preference_subscriber_id")?.apply {
            this.summary = UserProvider.subscriberId ?: NO_IDENTIFIER
            this.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    this@AllianceDeveloperPreferenceFragment.context,
                    "Subscriber ID",
                    UserProvider.subscriberId ?: "",
                    true
                )
                true
            }
        }

        findPreference<Preference>("preference_ticketing_id")?.apply {
            this.summary = UserProvider.user.ticketingId ?: NO_IDENTIFIER
            this.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    this@AllianceDeveloperPreferenceFragment.context,
                    "TM Member Id",
                    UserProvider.ticketingId ?: "",
                    true
                )
                true
            }
        }

        findPreference<Preference>("preference_user_token")?.apply {
            this.summary = UserProvider.userToken ?: NO_IDENTIFIER
            this.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    this@AllianceDeveloperPreferenceFragment.context,
                    "TM User Token",
                    UserProvider.userToken ?: "",
                    true
                )
                true
            }
        }

        findPreference<Preference>("preference_user_data")?.apply {
            // Both the summary and the copied text come from the user object's toString, so its
            // format decides what appears.
            this.summary = UserProvider.user.toString()
            this.setOnPreferenceClickListener {
                ContextUtils.copyTextToClipboard(
                    this@AllianceDeveloperPreferenceFragment.context,
                    "User Info",
                    UserProvider.user.toString(),
                    true
                )
                true
            }
        }
    }

    private fun loadDeveloperTools() {
        // The as? cast yields null when the key is missing or is not a PreferenceScreen, and then
        // no handler is attached.
        val developerPreferences = preferenceScreen.findPreference<Preference>("sdk_version_preferences") as? PreferenceScreen

        developerPreferences?.apply {
            this.setOnPreferenceClickListener {
                // Opens the SDK info path under the internal scheme, read through the fragment's
                // own getString.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("${getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://sdkInfo")
                    )
                )
                false
            }
        }

        findPreference<Preference>("preference_output_apprelease")?.apply {
            this.setOnPreferenceClickListener {
                // The release arrives in a callback and is only written to the log, so it shows up
                // only when a Timber tree is planted.
                AppPersonaProvider.getAppStoreRelease {
                    Timber.i(
                        "Release Data Output\n\n ${ConfigOutputUtil.outputRelease(it)}"
                    )
                }
                false
            }
        }

        findPreference<Preference>("preference_output_persona")?.apply {
            this.setOnPreferenceClickListener {
                // The current persona is dumped to the log the same way.
                AppPersonaProvider.getCurrentPersona {
                    Timber.i(
                        "Release Data Output\n\n ${ConfigOutputUtil.outputPersona(it)}"
                    )
                }
                false
            }
        }

        // Sends the device data, app store release and current persona as a plain-text share
        findPreference<Preference>("preference_output_email")?.setOnPreferenceClickListener {
            // The callbacks are nested, so the release is requested only after the persona arrives
            // and the share intent is built once both are present; the listener returns false
            // before either callback runs.
            AppPersonaProvider.getCurrentPersona { persona ->
                AppPersonaProvider.getAppStoreRelease { release ->
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "App Data Dump - ${context?.packageName}"
                    )
                    // The body holds the device data, then the release output, then the persona
                    // output, separated by blank lines.
                    intent.putExtra(
                        Intent.EXTRA_TEXT, "Data Dump \n\n\n\n${
                            ConfigOutputUtil.getDeviceData(
                                context
                            )
                        }\n\n\n${ConfigOutputUtil.outputRelease(release)}\n\n${
                            ConfigOutputUtil.outputPersona(
                                persona
                            )
                        }"
                    )
                    startActivity(intent)
                }
            }
            false
        }
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String
    ) {
        // Other keys are ignored; the key matches without regard to case, but the value is read
        // under the exact key and is false when unset.
        if (key.equals("preference_logging_enabled", ignoreCase = true)) {
            if (sharedPreferences.getBoolean("preference_logging_enabled", false)) {
                // Enabling plants the logging tree and disabling uproots it, which decides whether
                // the Timber calls in this screen produce output.
                CoreModule.plantTimberLoggingTree()
            } else {
                CoreModule.uprootTimberLoggingTree()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pads the inner list by 10 pixels on each side; nothing happens when the view or the list
        // is not found.
        view?.findViewById<View>(android.R.id.list)?.setPadding(10, 10, 10, 10)
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle? = Bundle()): AllianceDeveloperPreferenceFragment {
            val frag = AllianceDeveloperPreferenceFragment()
            frag.arguments = args
            return frag
        }
    }
}
