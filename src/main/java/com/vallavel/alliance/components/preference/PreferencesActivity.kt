/*
 * Shows a single AlliancePreferenceFragment in root_container and handles nested PreferenceScreen
 * taps by swapping in a new fragment rooted at that screen's key, recorded on the back stack. Back
 * presses pop that stack first and fall through to the default behaviour only when the stack is
 * empty.
 */
package com.vallavel.alliance.components.preference

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.activities.base.AllianceToolbarActivity

class PreferencesActivity : AllianceToolbarActivity(),
    PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, so adding it again would create a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                R.id.root_container,
                AlliancePreferenceFragment.create(),
                "single_pane"
            )
            commit()
        }
    }

    override fun setupMainViewBinding() {
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_singlepane_toolbar_only
        )

        super.setupMainViewBinding()
    }

    override fun onPreferenceStartScreen(
        caller: PreferenceFragmentCompat,
        preferenceScreen: PreferenceScreen
    ): Boolean {
        supportFragmentManager.beginTransaction().apply {
            val args = Bundle().apply {
                // ARG_PREFERENCE_ROOT makes the new fragment show only the subtree under this
                // screen's key.
                putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.key)
            }
            val fragment = AlliancePreferenceFragment.create(args)
            replace(R.id.root_container, fragment, preferenceScreen.key)
            addToBackStack(null)
            commit()
        }
        // Returning true tells the calling fragment that navigation was handled here.
        return true
    }


    override fun setupToolbar() {
        super.setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeActionContentDescription(getString(R.string.back_to_previous_screen))
    }

    override fun onBackPressed() {
        // popBackStackImmediate returns false when there is nothing to pop, and only then does the
        // default back handling run.
        if (!supportFragmentManager.popBackStackImmediate())
            super.onBackPressed()
    }
}
