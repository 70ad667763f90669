/*
 * Shows and edits the inputs and results of HiveMind calls on a debug preference screen. On each
 * reload it fills latitude and longitude from the device location when coarse location permission
 * is granted, then requests the in-venue status and the HiveMind tags and shows the user's stored
 * tags. mLatitude and mLongitude are the shared state: the location callback and the two edit
 * dialogs write them, and getHiveMindInVenue reads them for each query. Each result goes into the
 * summary of the preference found under one of the companion keys, and tapping a preference reruns
 * its query or opens its dialog.
 */
package com.vallavel.alliance.sys.debug.hivemind

import android.Manifest
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.hivemind.HiveMindTagResponse
import com.vallavel.alliance.sys.hivemind.InVenueResponse
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.GeocodeUtil
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PermissionUtil
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

import android.widget.EditText

/**
 * Hivemind Debugging Fragment. Reads hivemind_preferences xml
 */
class HivemindDebugFragment : BaseDebugScreenFragment() {

    /**
     * Both coordinates start at 0.0 and keep that value until the location callback or a dialog
     * sets them.
     */
    private var mLatitude: Double = 0.0
    private var mLongitude: Double = 0.0

    override fun getPreferenceXmlResId(): Int {
        return R.xml.hivemind_preferences
    }

    /**
     * Every reload re-reads the location and refreshes all query summaries.
     */
    override fun reloadDynamicPreferences() {
        loadLocationIntoPreferences()
    }

    override fun setupClickablePreferences() {
        super.setupClickablePreferences()

        // Each listener returns true to mark the click as handled, and a key with no matching
        // preference simply gets no listener.
        findPreference<Preference?>(HIVEMIND_IN_VENUE)?.let { inVenuePref ->
            inVenuePref.setOnPreferenceClickListener {
                getHiveMindInVenue(inVenuePref)
                true
            }
        }

        findPreference<Preference?>(HIVEMIND_LAT)?.let { latPref ->
            latPref.setOnPreferenceClickListener {
                showLatitudeDialog(latPref)
                true
            }
        }

        findPreference<Preference?>(HIVEMIND_LONG)?.let { longPref ->
            longPref.setOnPreferenceClickListener {
                showLongitudeDialog(longPref)
                true
            }
        }

        findPreference<Preference?>(HIVEMIND_TAGS)?.let { tagsPref ->
            tagsPref.setOnPreferenceClickListener {
                loadHiveMindUserTags(tagsPref)
                true
            }
        }

        findPreference<Preference?>(SAVED_USER_TAGS)?.let { tagsPref ->
            tagsPref.setOnPreferenceClickListener {
                loadStoredUserTags(tagsPref)
                true
            }
        }

        // Tapping copies the current debug summary to the clipboard, or an empty string when the
        // summary is null.
        findPreference<Preference?>(HIVEMIND_IN_VENUE_DEBUG)?.let { debugPref ->
            debugPref.setOnPreferenceClickListener { pref ->
                ContextUtils.copyTextToClipboard(context, "In Venue Debug", pref.summary ?: "", true)
                true
            }
        }
    }

    private fun loadLocationIntoPreferences() {
        // Without coarse location permission the coordinates keep their current values, but the
        // venue and tag queries below still run.
        if (PermissionUtil.checkPermission(CoreModule.appContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // A null location stores 0.0 for both coordinates, and each coordinate is stored only
            // if its preference is found.
            GeocodeUtil.getLocation(CoreModule.appContext) { location ->
                findPreference<Preference?>(HIVEMIND_LAT)?.let { latPref ->
                    mLatitude = location?.latitude ?: 0.0
                    latPref.updatePreferenceSummaryMainThread(mLatitude.toString())
                }

                findPreference<Preference?>(HIVEMIND_LONG)?.let { longPref ->
                    mLongitude = location?.longitude ?: 0.0
                    longPref.updatePreferenceSummaryMainThread(mLongitude.toString())
                }
            }
        }

        // This query uses the coordinates held at the moment of the call, and the location
        // callback above changes them only when it runs.
        findPreference<Preference?>(HIVEMIND_IN_VENUE)?.let { inVenuePref ->
            getHiveMindInVenue(inVenuePref)
        }

        findPreference<Preference?>(HIVEMIND_TAGS)?.let { tagsPref ->
            loadHiveMindUserTags(tagsPref)
        }

        findPreference<Preference?>(SAVED_USER_TAGS)?.let { storedTagsPref ->
            loadStoredUserTags(storedTagsPref)
        }
    }

    private fun loadStoredUserTags(pref: Preference) {
        val responseTags = UserProvider.user.tags
        // Each tag is prefixed with ", ", so ["a", "b"] folds to ", a, b" and the prefix removal
        // below gives "a, b", while an empty list stays "".
        val responseTagString = responseTags.fold("") { acc, tag ->
            "$acc, $tag"
        }

        pref.updatePreferenceSummaryMainThread(responseTagString.removePrefix(", "))
    }

    private fun loadHiveMindUserTags(pref: Preference) {
        // A result that is not a HiveMindTagResponse is treated as an empty tag list, which leaves
        // an empty summary.
        HiveMind.getHivemindTags { task ->
            val response = task.result as? HiveMindTagResponse
            val responseTags = response?.tags ?: listOf()
            val responseTagString = responseTags.fold("") { acc, tag ->
                "$acc, $tag"
            }

            pref.updatePreferenceSummaryMainThread(responseTagString.removePrefix(", "))
        }
    }

    private fun getHiveMindInVenue(pref: Preference) {
        // The query sends whatever latitude and longitude the fields hold, including 0.0 when none
        // were ever set.
        HiveMind.getHivemindInVenue(mLatitude, mLongitude) { task ->
            val response = task.result as? InVenueResponse

            // A non-InVenueResponse result or a missing property interpolates as "null", giving
            // "In Venue? null. ".
            pref.updatePreferenceSummaryMainThread(
                "In Venue? ${response?.userProperties?.in_venue}. "
            )

            // The raw debug text is written only in debug builds, and it is null when the response
            // could not be cast.
            if (DebugUtil.isDebug()) {
                findPreference<Preference?>(HIVEMIND_IN_VENUE_DEBUG).updatePreferenceSummaryMainThread(response?.debug)
            }
        }
    }

    private fun showLatitudeDialog(pref: Preference) {
        // No dialog is shown when the fragment has no context.
        val context = context ?: return
        val edittext = EditText(context).apply {
            setText(mLatitude.toString())
        }

        AlertDialog.Builder(context)
            .setView(edittext)
            .setTitle("Set Latitude")
            .setPositiveButton("Set") { _, _ ->
                val result = edittext.text.toString().toDoubleOrNull() ?: 0.0
                // Text that does not parse as a double, such as an empty field, is stored as 0.0.
                mLatitude = result
                pref.updatePreferenceSummaryMainThread(mLatitude.toString())
            }
            .show()
    }

    private fun showLongitudeDialog(pref: Preference) {
        val context = context ?: return
        val edittext = EditText(context).apply {
            setText(mLongitude.toString())
        }

        AlertDialog.Builder(context)
            .setView(edittext)
            .setTitle("Set Longitude")
            .setPositiveButton("Set") { _, _ ->
                val result = edittext.text.toString().toDoubleOrNull() ?: 0.0
                // As with latitude, unparseable input becomes 0.0, and the next in-venue query
                // uses the new value.
                mLongitude = result
                pref.updatePreferenceSummaryMainThread(mLongitude.toString())
            }
            .show()
    }

    companion object {

        /**
         * Keys looked up with findPreference, and every lookup is null-checked, so a missing
         * preference only disables its feature.
         */
        const val HIVEMIND_IN_VENUE_DEBUG = "preference_hivemind_in_venue_debug"
        const val HIVEMIND_IN_VENUE = "preference_hivemind_in_venue"
        const val HIVEMIND_LAT = "preference_hivemind_latitude"
        const val HIVEMIND_LONG = "preference_hivemind_longitude"
        const val HIVEMIND_TAGS = "preference_hivemind_user_tags"
        const val SAVED_USER_TAGS = "preference_hivemind_saved_user_tags"

        /**
         * Creates a [HivemindDebugFragment] with the given arguments
         */
        @JvmStatic
        fun create(args: Bundle = Bundle()): HivemindDebugFragment {
            // Without an argument the fragment receives an empty Bundle.
            return HivemindDebugFragment().apply {
                arguments = args
            }
        }
    }
}
