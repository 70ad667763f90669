/*
 * Pitch screen whose two buttons both hand off to the single sign-on provider, each with its own
 * configured deep link. loadComponent closes the screen when no component resolved. launchSSO
 * bundles the deep link and any route_url and media_id from the launching intent, then calls
 * launchLogin and finishes.
 */
package com.vallavel.alliance.components.sso

import android.os.Bundle

import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.ui.activities.pitch.PitchActivity

import timber.log.Timber

class SSOActivity : PitchActivity() {

    public override fun getComponentLookupKey(): String = "sso_pitch"

    override fun loadComponent() {
        super.loadComponent()
        if (mComponent == null) {
            Timber.w("User attempted to load SSOPitch but component didn't exist")
            finish()
        }
    }

    @Override
    override fun handlePrimaryButtonPress() {
        launchSSO(mComponent?.getStringConfiguration("primary_button_deep_link"))
    }

    @Override
    override fun handleSecondaryButtonPress() {

        launchSSO(mComponent?.getStringConfiguration("secondary_button_deep_link"))
    }

    private fun launchSSO(deeplink: String?) {
        val data = Bundle()
        data.putString("force_initial_deeplink", deeplink)
        data.putString("sso", "false")
        // route_url is passed on under a different key, destination_url, while media_id keeps its
        // name; extras missing from the intent are left out of the bundle.
        intent.extras?.getString("route_url")?.let {
            data.putString("destination_url", it)
        }
        intent.extras?.getString("media_id")?.let {
            data.putString("media_id", it)
        }

        SSOProvider.ssoAuthProvider.launchLogin(this, data)
        finish()
    }
}
