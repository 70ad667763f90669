/*
 * Application entry point that, on process start, publishes itself as a static context,
 * initializes Firebase, hands itself to CoreModule, then increments a persisted launch counter and
 * starts CoreModule with it. MultiDex is installed in attachBaseContext, which the framework runs
 * before onCreate.
 */
package com.vallavel.alliance.bootstrap

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.google.firebase.FirebaseApp
import timber.log.Timber

class AllianceApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        context = this

        FirebaseApp.initializeApp(this)

        CoreModule.appContext = this

        val launchCount = storeLaunchCount()
            Timber.v("launchCount = %d", launchCount)

            CoreModule.start(launchCount)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Returns an updated launch count.
     */
    private fun storeLaunchCount(): Int {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key reads as 0, so the first launch stores and returns 1.
        val launchCount = prefs.getInt("__launchCount", 0) + 1
        prefs.edit().putInt("__launchCount", launchCount)
            .apply()
        return launchCount
    }

    companion object {
        var context: Context? = null
            private set
    }
}
