/*
 * Hosts one OTT fragment chosen by the "component_lookup_key" extra. handleArguments reads the
 * key, and loadFragment asks OTTHelper for the matching fragment, sets the back behaviour for that
 * key and swaps it into the container. While resumed, the activity registers a listener on the
 * shared OTTHelper so that OTT code can close it. That listener is cleared on stop, on back and
 * when it fires. Back presses, from hardware or the toolbar, do nothing unless the key enabled
 * them. When they are enabled and this is the task root, the persona's initial deep link opens
 * before finishing.
 */
package com.vallavel.alliance.components.ott

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit

import com.vallavel.alliance.components.ott.interfaces.IOTTHelperListener
import com.vallavel.alliance.components.ott.ui.base.OTTBaseActivity
import com.vallavel.alliance.components.ott.ui.base.OTTBaseFragment
import com.vallavel.alliance.components.ott.util.OTTHelper
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivityOttBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.util.android.PackageUtils

class OTTActivity : OTTBaseActivity() {

    // region Internal Variables

    private var currentComponentKey: String? = null

    /**
     * Starts false. Keys not listed in setupForComponentKey leave it unchanged, so on a first load
     * they keep back disabled.
     */
    private var backPressEnabled = false

    lateinit var fragment: OTTBaseFragment

    private lateinit var binding: ActivityOttBinding
    private var rootContainer: FrameLayout? = null

    /**
     * Clears the shared reference before finishing, so OTTHelper stops pointing at this activity.
     */
    private val ottHelperListener = object : IOTTHelperListener {
        override fun finishOTTActivity() {
            OTTHelper.ottHelperListener = null
            finish()
        }
    }

    // endregion

    // region Lifecycle Methods

    override fun onResume() {
        super.onResume()
        // Set on each resume and cleared in onStop, so the most recently resumed OTTActivity is
        // the one OTTHelper can close.
        OTTHelper.ottHelperListener = ottHelperListener
    }

    override fun onStop() {
        OTTHelper.ottHelperListener = null
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // endregion

    // region Abstract Method Overrides

    override fun setupBindings() {
        // Must run before loadToolbarLogo, which writes to the lateinit binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ott)
        rootContainer = binding.container
        setSupportActionBar(binding.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        loadToolbarLogo()
    }

    override fun loadFragment() {

        // Missing extras become an empty Bundle. The key itself may still be null and is passed
        // through as is.
        fragment = OTTHelper.getFragmentForComponentKey(currentComponentKey, intent?.extras ?: bundleOf())
        setupForComponentKey(currentComponentKey)

        supportFragmentManager.commit {
            replace(R.id.container, fragment)
            setReorderingAllowed(true)
        }
    }

    // endregion

    // region Overridden Methods

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // A reused activity takes the new intent, key and extras, and reloads; a null intent
        // leaves the key null.
        setIntent(newIntent)
        handleArguments(newIntent?.extras ?: bundleOf())
    }

    override fun handleArguments(extras: Bundle) {
        currentComponentKey = extras.getString("component_lookup_key")
        loadFragment()
    }

    override fun onBackPressed() {

        // While disabled, back neither finishes nor launches anything.
        if (!backPressEnabled) return

        // As task root, finishing would leave nothing behind, so the persona's initial deep link
        // is opened first.
        if (isTaskRoot) {
            PackageUtils.safeLaunchUrl(this, AppPersonaProvider.currentPersona.initialDeepLink)
        }

        OTTHelper.ottHelperListener = null

        finish()
    }

    // endregion

    // region Helper Methods

    private fun setupForComponentKey(key : String?) {
        when (key) {
            "subscribe_pitch",
            "cleeng_reset_password",
            "cleeng_your_subscriptions",
            "cleeng_login",
            "cleeng_sign_up",
            "cleeng_your_account" -> enableBackPresses()

            "purchase_handshake" -> disableBackPresses()
        }
    }

    fun enableBackPresses() {
        // runOnUiThread lets these be called from any thread. The flag and the toolbar up arrow
        // change together.
        runOnUiThread {
            backPressEnabled = true
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun disableBackPresses() {
        runOnUiThread {
            backPressEnabled = false
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Toolbar up goes through onBackPressed, so it obeys the same backPressEnabled
                // check.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    private fun loadToolbarLogo() {
        // Precedence is the style config "top_bar_icon" first, then the persona logoUrl, then an
        // empty string.
        val bannerUrl = persona?.styleConfig?.getStringConfigurationOrNull("top_bar_icon")
        when {
            bannerUrl != null -> binding.logoUrl = bannerUrl
            persona?.logoUrl != null -> binding.logoUrl = persona?.logoUrl
            else -> binding.logoUrl = ""
        }
    }
}
