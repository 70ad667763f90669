/*
 * Fills a preference-based debug screen with the Firebase Auth user id and with data read through
 * the provider registered as "firebase_datastore". Each reload looks up the provider again and
 * sets the user id summary at once. It then asks the provider for a read, and the read's callback
 * writes the map's text into one preference and appends the preferences generated from that map.
 * Both the summary update and the appends go through main-thread paths, so the callback may run on
 * any thread. If no usable provider exists, the id shows the placeholder and no read is made.
 */
package com.vallavel.alliance.sdks.firebaseauth.ui.debug

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.preference.Preference
import com.vallavel.alliance.components.preference.PreferenceHelper
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sdks.firebaseauth.FirebaseAuthProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

class FirebaseDatastoreDebugScreenFragment : BaseDebugScreenFragment() {

    var provider: FirebaseAuthProvider? = null

    override fun getPreferenceXmlResId(): Int = R.xml.firebase_datastore_preferences

    override fun reloadDynamicPreferences() {
        // The as? cast makes a missing provider, or one of another type, become null; the calls
        // below then show no user and skip the read.
        provider = ProviderManager.getProvider("firebase_datastore") as? FirebaseAuthProvider

        findPreference<Preference>(PREF_USER_ID)?.apply {
            loadFirebaseAuthUser(this)

            setOnPreferenceClickListener {
                // Copies whatever the summary shows, which may be the "No Identifier" placeholder
                // rather than a real id; a null summary copies an empty string.
                ContextUtils.copyTextToClipboard(this@FirebaseDatastoreDebugScreenFragment.context, "Firebase Auth Id", summary ?: "", true)
                true
            }
        }

        val pref = findPreference<Preference>(PREF_ORACLE_DATA)
        pref?.let {
            provider?.read(object: FirebaseAuthProvider.FirebaseDataResult {
                override fun onData(map: Map<String, Any>?) {
                    if (map == null) {
                        updatePreferenceSummaryMainThread(it, NO_IDENTIFIER)
                    } else {
                        updatePreferenceSummaryMainThread(it, map.toString())
                        // Only a non-null map adds preferences to the screen; a null result only
                        // sets the placeholder summary.
                        loadDataIntoScreen(map)
                    }
                }
            })
        }
    }

    private fun loadDataIntoScreen(map: Map<String, Any>) {
        Handler(Looper.getMainLooper()).post {
            for (pref in PreferenceHelper.generatePreferenceDataListFromMap(context, map)) {
                preferenceScreen.addPreference(pref)
            }
        }
    }

    private fun loadFirebaseAuthUser(preference: Preference) {
        // A null provider and a null user both give null here, and the summary then shows the
        // placeholder.
        val userId: String? = provider?.firebaseUser?.uid
        preference.summary = userId ?: NO_IDENTIFIER
    }

    companion object {
        const val NO_IDENTIFIER = "No Identifier"
        const val NO_DATA = "No Identifier"
        const val PREF_USER_ID = "preference_fauth_id"
        const val PREF_ORACLE_DATA = "preference_fds_oracle_data"

        @JvmStatic
        fun create(args: Bundle? = Bundle()): FirebaseDatastoreDebugScreenFragment {
            val fragment = FirebaseDatastoreDebugScreenFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
