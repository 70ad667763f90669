/*
 * Decides where a cold start goes: it records whether the installed version changed, asks Play for
 * update info, then either blocks on an immediate update or loads cloud config and the app
 * persona. A successful persona load cancels the recovery timer and hands off to a payload
 * launcher or onboarding. Failed loads persist the force_reload_bad_data flag and arm a shorter
 * timer that opens RecoveryActivity. All timers share the mTimer Handler, so one stopTimer call
 * cancels every pending recovery callback at once.
 */
package com.vallavel.alliance.ui.activities.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.vallavel.alliance.components.onboarding.OnboardingActivity
import com.vallavel.alliance.components.ott.OTTActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataLifecycleObserver
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.sys.exceptions.ApolloGraphQLException
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.recovery.RecoveryActivity
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    /**
     * Set in onCreate before the update check runs, then read in skipToLoadData, where a version
     * change forces network refetches.
     */
    var mHasVersionUpdated = false

    /**
     * Bound to the main looper, so recovery callbacks always run on the UI thread even when armed
     * from a background listener.
     */
    var mTimer: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // flag for version updates
        mHasVersionUpdated = PackageUtils.checkAndSaveVersion(this)

        if (mHasVersionUpdated) {
            // Cleared before any data load starts, so the new version never reads content cached
            // by the old one.
            DataProvider.clearContentCache()
        }

        // Data loading is reached only through the update-info success or failure listeners.
        checkForUpdates()
    }

    /**
     * Primarily we need to load the [AppStoreRelease] to the app otherwise we cannot consider the app loaded.
     */
    private fun loadData(
        forceLoadAll: Boolean = false
    ) {
        runOnUiThread {
            // Arms the default 15000 ms deadline; only a loaded persona, an update dialog or
            // recovery itself cancels it.
            startTimer()

            // A zero-delay timer emits once on the io scheduler and is observed on the main
            // thread, so the config check starts on the UI thread after one scheduler hop.
            Flowable.timer(0, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Check Cloud Config Data
                    HiveMind.checkForConfigurationUpdate { (shouldNetworkRequest, _, hasAppUpdated) ->
                        if (hasAppUpdated == true) {
                            // Stopped before the dialog so recovery cannot replace the update
                            // prompt.
                            stopTimer()
                            PackageUtils.showUpdateDialog(this)
                        } else {
                            // For example, no network needed by config (false) but forceLoadAll
                            // true gives true, and both persona fetch flags use network.
                            val forceRefetch = shouldNetworkRequest || forceLoadAll
                            Timber.v("Loading AppRelease and Persona. Force Using Network for request? $forceRefetch")

                            // Load App Persona
                            AppPersonaProvider.getCurrentPersona(
                                true,
                                forceRefetch,
                                forceRefetch
                            ) { persona ->
                                if (persona.isEmpty()) {
                                    // Persisted so the next launch's skipToLoadData passes
                                    // forceLoadAll true.
                                    PreferenceUtil.put("force_reload_bad_data", true)

                                    FirebaseCrashlytics.getInstance()
                                        .recordException(ApolloGraphQLException("Persona Failed To Load"))
                                    // Adds a 5000 ms callback alongside the pending 15000 ms one;
                                    // whichever fires first opens recovery, and that call cancels
                                    // the other.
                                    startTimer(5000)
                                } else {
                                    stopTimer()
                                    startInitialActivity()
                                    // Finishing removes the splash from the back stack once the
                                    // next screen is started.
                                    finish()
                                }
                            }
                        }
                    }
                }
        }
    }

    internal fun startRecoveryActivity() {
        // Clears any other pending timer so a second callback cannot launch recovery again.
        stopTimer()
        val recoveryIntent = Intent(this, RecoveryActivity::class.java)
        startActivity(recoveryIntent)
        finish()
    }

    /**
     * Starts an internal timer in the event that things aren't going our way starting up.
     */
    internal fun startTimer(timeInMilliSeconds: Long = 15000) {
        runOnUiThread {
            // With the default, recovery opens 15 seconds after this post unless stopTimer runs
            // first.
            mTimer.postDelayed({ startRecoveryActivity() }, timeInMilliSeconds)
        }
    }

    internal fun stopTimer() {
        // A null token removes every callback and message on this Handler, not only the latest
        // timer.
        mTimer.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        // A finished splash keeps its timer so recovery can still open; a recreated one arms its own.
        if (isChangingConfigurations) stopTimer()
        super.onDestroy()
    }

    /**
     * Launches into the App Intro Activity.
     */
    private fun startAppIntroActivity() {
        DataLifecycleObserver.createAndAttach()
        // Uses the onboarding_flow string from the release config when present; when it or
        // appConfig is missing, the release goes to handleFallbackScreen.
        AppPersonaProvider.getAppStoreRelease { appStoreRelease ->
            appStoreRelease.appConfig?.getStringConfiguration("onboarding_flow")?.let { onboardingFlow ->
                PreferenceUtil.put("force_reload_bad_data", false)
                Intent(this@SplashActivity, OnboardingActivity::class.java).apply {
                    // Passes the flow string so OnboardingActivity can pick its flow from the
                    // extra.
                    putExtra("onboarding_flow", onboardingFlow)
                    startActivity(this)
                }
            } ?: handleFallbackScreen(appStoreRelease)
        }
    }

    private fun loadOTTTest() {
        Intent(this@SplashActivity, OTTActivity::class.java).apply {
            putExtra("component_lookup_key", "subscribe_pitch")
            startActivity(this)
        }
    }

    /**
     * Handles when we're missing all the things we need for the app to run.
     * At this point we'll force the bad data reload flag to be true and the internal timer to start.
     */
    private fun handleFallbackScreen(appStoreRelease: AppStoreRelease) {
        // Only an invalid release sets the flag and arms the timer; a valid release without
        // onboarding_flow takes no action here.
        if (!appStoreRelease.isValid()) {
            PreferenceUtil.put("force_reload_bad_data", true)

            FirebaseCrashlytics.getInstance()
                .recordException(ApolloGraphQLException("Data Validation Error: Onboard Flow or AppConfig Component Missing"))
            // The splash has usually finished by now; onDestroy leaves the timer armed when not
            // changing configuration, so recovery can still start.
            startTimer(5000)
        }
    }

    private fun checkForUpdates() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The listeners are mutually exclusive: success routes through handleSuccessfulUpdateInfo,
        // failure goes straight to loading.
        appUpdateInfoTask.addOnSuccessListener { handleSuccessfulUpdateInfo(appUpdateManager, it) }
        appUpdateInfoTask.addOnFailureListener { exception ->
            Timber.w(exception)
            // If we weren't able to get update info, best course of action is to actually load the data
            skipToLoadData()
        }
    }

    private fun handleSuccessfulUpdateInfo(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: AppUpdateInfo
    ) {
        Timber.i(appUpdateInfo.toString())
        // Any state other than UPDATE_AVAILABLE, such as no update or an update already in
        // progress, proceeds to loading.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // If a flexible update is allowed the app starts normally; only when flexible is
            // disallowed is the user sent into a blocking immediate update.
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                skipToLoadData()
            } else {
                forceUpdateFlow(appUpdateManager, appUpdateInfo)
            }
        } else {
            skipToLoadData()
        }
    }

    private fun forceUpdateFlow(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo) {
        // Request code 666 is matched in onActivityResult to handle the user's outcome.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            this,
            666
        )
    }

    private fun skipToLoadData() {
        // A one-shot flag: it is reset right after reading, so only this launch forces the reload.
        val forceReloadLanguageData = PreferenceUtil.getBoolean("force_reload_language_data", false)
        if (forceReloadLanguageData)
            PreferenceUtil.put("force_reload_language_data", false)

        // Any one of the three conditions forces a full network reload; for example a stored
        // bad-data flag alone makes forceLoadAll true.
        loadData(
            PreferenceUtil.getBoolean("force_reload_bad_data", false) ||
                mHasVersionUpdated ||
                forceReloadLanguageData
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 666) {
            // Any result but RESULT_OK, such as the user cancelling the update, shows a toast and
            // closes the splash.
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(this, "Please update to continue using the app.", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    internal fun startInitialActivity() {
        intent.extras?.let {
            // Launchers are tried in order; the first able to handle the extras launches and
            // returns, skipping onboarding.
            for (launcher in ProviderManager.getPayloadLaunchers()) {
                if (launcher.canHandlePayload(it)) {
                    launcher.launchSDKActivityWithPayload(this, it)
                    return
                }
            }
            // Reached when extras exist but no launcher accepts them; no extras at all also falls
            // through to onboarding.
            startAppIntroActivity()
        } ?: startAppIntroActivity()
    }
}
