package com.vallavel.alliance.ui.activities.base

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

/**
 * Every preference screen, the root and each nested one, is a fragment built by getDebugFragment.
 */
public abstract class AllianceBMSActivity : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartScreenCallback {
  /**
   * The title view of the toolbar.
   */
  private var toolbarTitle: TextView? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_preferences)
    val toolbar = findViewById<Toolbar>(R.id.main_toolbar)
    setSupportActionBar(toolbar)
    // Must follow setSupportActionBar, because setupToolbar configures supportActionBar, which
    // stays null until a toolbar is set.
    setupToolbar()

    // Load the main preferences screen
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction().add(R.id.root_container, getDebugFragment(Bundle()),
          "single_pane").commit()
    }
  }

  /**
   * Called when the user taps the series of menu items.  Load the submenu in the container.
   */
  override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat,
      preferenceScreen: PreferenceScreen): Boolean {
    val ft = supportFragmentManager.beginTransaction()

    // Prepare a new submenu screen, and load it into the screen
    val args = Bundle()
    // This root key makes the new fragment show only the tapped screen's subtree. The same key
    // also tags the fragment.
    args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.key)
    val fragment = getDebugFragment(args)
    ft.replace(R.id.root_container, fragment, preferenceScreen.key)
    // The back stack entry lets back and Up return to the parent screen instead of closing the
    // activity.
    ft.addToBackStack(null)
    ft.commit()
    return true
  }

  /**
   * Required: Handles the ability to generate the debug area for the view.
   */
  public abstract fun getDebugFragment(args: Bundle): BaseDebugScreenFragment

  /**
   * Configures the action bar and shows the screen title in the toolbar.
   */
  protected fun setupToolbar() {
    toolbarTitle = findViewById(R.id.toolbar_title)

    // Fetch for the support of this activity.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    setScreenTitle(getScreenTitle())
  }

  /**
   * The title shown in the toolbar.
   */
  public open fun getScreenTitle(): String {
    return "Settings"
  }

  /**
   * Default behavior to the total back pressed mechanic on the screen, is to pop backstack, and if none,
   * finish the activity.
   */
  override fun onBackPressed() {
    // popBackStackImmediate returns false when there is nothing to pop; only then does the default
    // back handling run.
    if (!supportFragmentManager.popBackStackImmediate()) {
      super.onBackPressed()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Up uses the same path as back, so it leaves a submenu before it leaves the activity.
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  private fun setScreenTitle(screenTitle: String?) {
    // A null title shows as empty text.
    toolbarTitle?.text = screenTitle ?:""
  }

}
