package com.vallavel.alliance.ui.activities.interfaces

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment

interface SinglePaneActivity {

    /**
     * Called in [onCreate] to set the main [AllianceFragment] for this activity
     */
    fun onCreatePane(): AllianceFragment

    fun createPaneForComponentKeyAndIntent(context: Context, intent: Intent, componentKey: String?): AllianceFragment {
        // Missing extras give an empty bundle, so providers never receive null.
        val bundle = intent.extras ?: bundleOf()
        return when (componentKey) {
            // A null key, or a provider returning null, falls through to a plain AllianceFragment.
            null -> null
            "open_webview", "advanced_webview", "open_alliance_webview" -> {
                FragmentProvider.getWebViewFragment(context, bundle)
            }
            else -> {
                FragmentProvider.getFragmentForComponentKey(context, componentKey, bundle)
            }
        } ?: AllianceFragment()
    }

    /**
     * Handles setting the paging fragment's view pager position if the intent has
     * a 'position' string extra
     */
    fun handlePagingIfSupported(fragment: AllianceFragment?, intent: Intent?) {
        if (fragment is ComponentPagingFragment && intent?.hasExtra("position") == true) {
            // The string is read as a one-indexed page; a null or non-numeric extra gives 0.
            fragment.mViewPager.setPagerPositionOneIndexed(intent.getStringExtra("position")?.toIntOrNull() ?: 0)
        }
    }

}
