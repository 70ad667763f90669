package com.vallavel.alliance.ui.activities.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActionbarBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.MenuHelper

import android.graphics.drawable.ColorDrawable
import android.os.Build

import timber.log.Timber

/**
 * This builds the activity, ready to handle an auto-configured Toolbar experience that is able to apply the current
 * app persona to the settings for the app.
 */

public open class AllianceToolbarActivity : AppCompatActivity() {

  protected var actionbarBinding: ActionbarBinding? = null

  protected open fun setupBindings(){
    // bind needs mToolbar set, so this must run after setupToolbar; reading the lateinit field
    // earlier throws.
    actionbarBinding = DataBindingUtil.bind(mToolbar)
  }

  /**
   * The primary toolbar for the view.
   */
  protected lateinit var mToolbar: Toolbar
  private var mProgress: AlertDialog? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate. With no persona, the task is cleared and relaunched, but the
    // rest of onCreate still runs here.
    checkForPersona()
    super.onCreate(savedInstanceState)
    setupMainViewBinding()
    setupToolbar()
    setupBindings()
    // onValidPersona is reached only through this callback, so toolbar loading waits for a
    // persona.
    AppPersonaProvider.getCurrentPersona {  onValidPersona(savedInstanceState)}
  }

  override fun onResume() {
    super.onResume()
    // Checked on every resume, so a forced-update dialog appears again each time the user comes
    // back.
    AppPersonaProvider.getAppStoreRelease {
          if (it.shouldForceUpdate) {
            PackageUtils.showUpdateDialog(activity = this)
          }
    }
  }

  protected open fun setupMainViewBinding(){
  }

  protected open fun onValidPersona(savedInstanceState: Bundle?) {
    loadToolbar( )
    AppPersonaProvider.getAppStoreRelease {myAppStoreRelease ->
    // Observe the current release and re-do the toolbar when it is delivered.
    MutableLiveData<AppStoreRelease>(AppPersonaProvider.appStoreRelease).observe(this, {
      onPersonasUpdated()
    })}
  }

  /**
   * Hard coded assumption for the toolbar to be loaded with this base activity.
   */
  protected open fun setupToolbar() {
    mToolbar = findViewById(R.id.main_toolbar)
    setSupportActionBar(mToolbar)
  }

  /**
   * Configure the toolbar for the given app persona and application step.
   */
  protected open fun loadToolbar() {
    // We may or may not have a logo URL, so configure the logo and the toolbar style.
    AppPersonaProvider.getAppStoreRelease { myAppStoreRelease ->
      AppPersonaProvider.getCurrentPersona{myCD->
        val myPersonaStyleConfig = myCD?.styleConfig
        // top_bar_icon takes priority over the persona logoUrl. If neither is set, an empty URL
        // clears the logo.
        val topBarIcon:String? = myPersonaStyleConfig?.getStringConfigurationOrNull("top_bar_icon")
        if (topBarIcon != null) {
          actionbarBinding?.viewModel = getActionBarViewModel().setLogoUrl(topBarIcon)
        } else {

          // Fall back to the persona logo.
          val logoUrl = myCD?.logoUrl
          if (logoUrl != null) {
            actionbarBinding?.viewModel = getActionBarViewModel().setLogoUrl(logoUrl)
          } else {
            // Clear it out
            actionbarBinding?.viewModel = getActionBarViewModel().setLogoUrl("")
          }
        }

        val toolbarBackgroundColor = ColorProvider.getColor(this, "style_config.toolbar_background_color")
        val supportedActionBar = supportActionBar
        supportedActionBar?.setBackgroundDrawable(ColorDrawable(toolbarBackgroundColor))
        // Setting statusBarColor and navigationBarColor requires API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          val window = this.window
          window?.statusBarColor = ColorProvider.getDarkenedColor(toolbarBackgroundColor)
          window?.navigationBarColor = ColorProvider.getDarkenedColor(toolbarBackgroundColor)
        }
      }
    }
  }

  fun setupToolbarTitle(title: String? = null) {
      if (title != null) {
          // A null title leaves the current text unchanged. The call also does nothing if the
          // binding or view model is not set.
          actionbarBinding?.viewModel?.setupToolbarText(title)
      }
  }

    fun setupToolbarState(state: ActionbarViewModel.ToolbarState) {
        actionbarBinding?.viewModel?.toolbarState = state
    }

  /**
   * Called whenever the current persona's configuration is updated.  Also called for the first configuration.
   */
  protected open fun onPersonasUpdated() {
    loadToolbar( )
  }

  protected fun getActionBarViewModel(): ActionbarViewModel {
    // Scoped to this activity, so every call returns the same instance, kept across configuration
    // changes.
    return ViewModelProvider(this).get(ActionbarViewModel::class.java)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onUpPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Triggers when the system back-press is tapped. Most activities - when stylized with a back-stack of their own
   * should handle FragmentManager, and FragmentManager's back-stack first.
   *
   * By default this finishes the activity.
   */
  override fun onBackPressed() {
    // This ignores any fragment back stack; subclasses that use one must override.
    finish()
  }

  /**
   * Triggers when the user taps the "up" button, or "home" button in action bar. Sometimes this doesn't just mean
   * close this activity.
   */
  public open fun onUpPressed() {
    finish()
  }

  //----------------------------------------------------------------------------------------------
  // Ensuring data should be present
  //----------------------------------------------------------------------------------------------

  /**
   * This determines whether or not a given Activity (upon on-create) should bounce from the UI back to the PersonaHome
   * activity that should exist for any app persona.
   */
  public open fun shouldLoadPersonaHome(lookupKey: String?): Boolean {
    val currentPersonaHost = AppPersonaProvider.currentPersona.initialDeeplinkHost
    if ("persona_home" == currentPersonaHost) {
      // Only for a persona_home persona does this return true, and then for every key except
      // "persona_home", null included.
      return lookupKey == null || lookupKey != "persona_home"
    }
    return false
  }

  private fun checkForPersona() {
    if (!AppPersonaProvider.hasCurrentPersona()) {

      // Restart the app from its launch activity.
      val launchIntent = PackageUtils.getLaunchIntentForPackage(this, getPackageName())
      // Without a launch intent nothing happens, and the activity continues with no persona.
      if (launchIntent != null) {
        finishAffinity()
        startActivity(launchIntent)
      }
    }
  }

  protected fun showProgressDialog(@StringRes messageResId: Int = R.string.loading) {
    // Safe to call from any thread. The previous dialog is cancelled first, so at most one is
    // shown. These dialogs are not cancelable, so hideProgressDialog must close them.
    runOnUiThread {
      if (mProgress != null) {
        mProgress!!.cancel()
      }
      mProgress = AlertDialog.Builder(this)
        .setMessage(messageResId)
        .setCancelable(false)
        .create()
      mProgress?.show()
    }
  }

  protected fun hideProgressDialog() {
    runOnUiThread {
      if (mProgress != null) {
        mProgress!!.cancel()
      }
      mProgress = null
    }
  }

  override fun onDestroy() {
    mProgress?.dismiss()
    mProgress = null
    super.onDestroy()
  }

  fun loadLeftOptionsMenu(menuItems: List<MenuTreeItem>?) {
    if (AppPersonaProvider.appStoreRelease.hasBottomNav()){
      actionbarBinding?.toolbarLeftMenuItems.let {
        if (it != null) {
          // The left inset is zeroed so the left menu sits flush while the right inset is kept.
          it.visibility = View.VISIBLE
          // Set content insets right to mimic UINavigationBar power of contentInsetsAlwaysReversed
          mToolbar.setContentInsetsAbsolute(0, mToolbar.contentInsetRight)

          MenuHelper.createToolbarLeftMenu(this, it, menuItems)
        }
      }
    } else{
      actionbarBinding?.toolbarLeftMenuItems?.visibility = View.GONE
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    Timber.v(this.javaClass.simpleName + " config change to " + newConfig.orientation)
  }
}
