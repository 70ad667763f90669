/*
 * Hosts developer preference fragments in root_container under a toolbar with an up button and
 * screenTitle as its text. The first fragment is added only on a fresh start. Each nested screen
 * replaces it with a fragment rooted at that screen's key and goes on the back stack, so back and
 * up both pop one level before the activity finishes. Subclasses swap the title and the fragment
 * through screenTitle and createFragment.
 */
package com.vallavel.alliance.sys.debug.developer

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.vallavel.alliance.core.R

/**
 * Hosts the developer settings; nested preference screens open on the back stack.
 */
open class DeveloperPreferencesActivity : AppCompatActivity(),
    PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    protected open val screenTitle = "Developer Settings"

    protected open fun createFragment(args: Bundle): PreferenceFragmentCompat =
        AllianceDeveloperPreferenceFragment.create(args)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.toolbar_title)?.text = screenTitle
        // After recreation the fragment manager restores the fragment, and adding it again would
        // stack a copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root_container, createFragment(Bundle()), "single_pane").commit()
        }
    }

    override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, preferenceScreen: PreferenceScreen): Boolean {
        val args = Bundle().apply {
            // Makes the new fragment show only the tapped screen.
            putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.key)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.root_container, createFragment(args), preferenceScreen.key)
            .addToBackStack(null)
            .commit()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up behaves exactly like back.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (!supportFragmentManager.popBackStackImmediate()) super.onBackPressed()
    }
}
