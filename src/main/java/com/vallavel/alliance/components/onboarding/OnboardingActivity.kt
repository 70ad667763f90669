/*
 * Runs one onboarding screen per activity instance. It takes the first of the screens
 * OnboardingUtil reports as remaining, releases that component into the inherited mComponent, and
 * handles each button or skip press by running that screen's setup step or advancing. Advancing
 * saves the current screen as viewed; if none then remain, it stores the seen flag and dispatches
 * ApplicationDidFinishOnBoarding. It then starts a fresh OnboardingActivity for the next screen,
 * or opens the initial persona deeplink, and finishes itself. Pitch and OTT screens record their
 * state and leave the press to PitchActivity.
 */
package com.vallavel.alliance.components.onboarding

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.content.pm.PackageManager

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.redux.actions.ApplicationDidFinishOnBoarding
import com.vallavel.alliance.sys.util.OnboardingUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.android.PermissionUtil
import com.vallavel.alliance.ui.activities.pitch.PitchActivity

import timber.log.Timber

class OnboardingActivity : PitchActivity() {

    /**
     * Remaining screen keys, re-read on every getComponentLookupKey call.
     */
    private var mFlow: List<String>? = null

    /**
     * Matched in onRequestPermissionsResult to route the location request's result.
     */
    val LOCATION_PERMISSION_REQUEST_CODE = 1

    /**
     * Key of the screen on show; null when no screens remain.
     */
    var mCurrent: String? = null

    /**
     * Also refreshes mFlow as a side effect, then returns the first remaining key, or null for an
     * empty list.
     */
    override fun getComponentLookupKey() : String? {
        mFlow = OnboardingUtil.get().getRemainingScreens()
        return mFlow?.firstOrNull()
    }

   override fun loadComponent() {
        mCurrent = getComponentLookupKey()

        // The let yields null only when mCurrent is null, meaning no screens remain. Every other
        // path yields Unit, so the fallback below does not fire twice.
        val shouldLoadNextActivity = mCurrent?.let {

            mComponent = ComponentProvider.releaseComponent(mCurrent!!)

            // The persona picker gets the whole remaining flow joined with "|", and this method
            // does not advance here. For example, [favorite_persona_selector, location_setup]
            // becomes "favorite_persona_selector|location_setup".
            if (mCurrent == "favorite_persona_selector") {
                OnboardingUtil.get().loadPersonaPicker(this, mFlow!!.joinToString("|"))
                return@let
            }

            // The key is non-null inside let, so only an empty string reaches loadNextActivity
            // here.
            if (mCurrent.isNullOrEmpty()) loadNextActivity()
        }

       if(shouldLoadNextActivity == null)  {
            loadNextActivity()
        }
    }

    /**
     * Tracking runs first so that the remaining-screens check below reads the list after the
     * current screen is saved. Finishing afterwards keeps one activity per screen.
     */
    private fun loadNextActivity() {
        trackOnboardingState()

        if (OnboardingUtil.get().getRemainingScreens().isNotEmpty())
            startActivity(Intent(this, OnboardingActivity::class.java))
        else
            OnboardingUtil.get().loadInitialPersonaDeeplink(this)

        this.finish()
    }

    private fun trackOnboardingState() {
        if (!mCurrent.isNullOrEmpty())
            OnboardingUtil.get().saveScreenViewed(mCurrent)

        // Completion happens once the list is empty after the save: the seen flag is stored and
        // the store action is dispatched on the main thread.
        if (OnboardingUtil.get().getRemainingScreens().isEmpty()) {
            PreferenceUtil.put("has_user_seen_appintro", true)
            dispatchMainThread(CoreModule.mainStore, ApplicationDidFinishOnBoarding())
        }
    }

    /**
     * Fine and coarse are requested together, although only fine is checked before asking.
     */
    private fun getLocationPermissions(): Array<String> {
        return arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
    }

    override fun handlePrimaryButtonPress() {
        // With no component loaded, the press is ignored.
        when (mComponent?.lookupKey ?: return) {
            "notification_setup" -> {
                OnboardingUtil.get().launchNotificationDialog(this) {
                    this.loadNextActivity()
                }
            }
            "location_setup" -> {
                // Without the permission, moving past this screen happens in
                // onRequestPermissionsResult once the request returns.
                if (!PermissionUtil.checkPermission(this, ACCESS_FINE_LOCATION)) {
                    OnboardingUtil.get().requestPermissions(this, getLocationPermissions(), LOCATION_PERMISSION_REQUEST_CODE)
                } else loadNextActivity()
            }
            "onboarding_pitch" -> {
                // The screen is recorded, and PitchActivity's own handling replaces
                // loadNextActivity.
                trackOnboardingState()
                super.handlePrimaryButtonPress()
            }
            "onboarding_ott" -> {
                trackOnboardingState()
                super.handlePrimaryButtonPress()
            }
            else -> loadNextActivity()
        }
    }

    override fun handleSecondaryButtonPress() {
        when (mComponent?.lookupKey ?: return) {
            "onboarding_pitch" -> {
                trackOnboardingState()
                super.handleSecondaryButtonPress()
            }
            "onboarding_ott" -> {
                trackOnboardingState()
                super.handleSecondaryButtonPress()
            }
            else -> loadNextActivity()
        }
    }

    override fun handleSkipPress() {
        // Skipping notification setup turns notifications off before advancing.
        if (mCurrent == "notification_setup") {
            OnboardingUtil.get().updateNotification(this, false)
        }
        loadNextActivity()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Code 0 results are only logged by their first entry. The flow advances whether
            // permission was granted or denied.
            0 -> {

                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Timber.v("Permission has been granted by user")
                } else {
                    Timber.v("Permission has been denied by user")
                }

                loadNextActivity()
            }
            LOCATION_PERMISSION_REQUEST_CODE -> {
                // Keeps each permission whose matching result is GRANTED, and drops permissions
                // that have no result. For example, [fine, coarse] with [DENIED, GRANTED] gives
                // [coarse].
                val granted = permissions.filterIndexed { index, _ ->
                    grantResults.size > index && grantResults[index] == PackageManager.PERMISSION_GRANTED
                }

                // Every notification provider is told, even when the list is empty. The flow then
                // advances regardless of the outcome.
                for (notification in ProviderManager.getNotificationProviders()) {
                    notification.onPermissionsGranted(ArrayList(granted))
                }

                loadNextActivity()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }
}
