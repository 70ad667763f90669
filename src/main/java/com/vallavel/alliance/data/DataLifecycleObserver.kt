/*
 * Ties configuration refreshes to the whole app's foreground lifecycle through
 * ProcessLifecycleOwner. A single instance, kept in the companion, owns an observer whose pause
 * and resume handlers ask HiveMind whether the configuration changed. When the result pair's first
 * value is true, they set DataProvider's update time and rerun the admin configuration tasks,
 * saving the raw time to preferences in their callback. createAndAttach builds the instance and
 * posts the observer's registration; get builds it without registering.
 */
package com.vallavel.alliance.data

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.util.PreferenceUtil
import timber.log.Timber

class DataLifecycleObserver {
    companion object {
        private var mDataLifecycleObserver: DataLifecycleObserver? = null

        fun createAndAttach() {
            if (mDataLifecycleObserver == null) {
                mDataLifecycleObserver = DataLifecycleObserver()
                mDataLifecycleObserver!!.attachSingletonLifecycleObserver()
            }
        }

        /**
         * Unlike createAndAttach, this returns the instance without registering its observer, so
         * it gets lifecycle events only after an attach call.
         */
        fun get(): DataLifecycleObserver {
            if (mDataLifecycleObserver == null) {
                mDataLifecycleObserver = DataLifecycleObserver()
            }
            return mDataLifecycleObserver!!
        }
    }

    private var isAttached = false

    private var mLifecycleObserver: LifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPaused() {
            Timber.v("Application onPaused()")
            HiveMind.checkForConfigurationUpdate { result ->
                if (result.first) {
                    // The pair's second value is divided by 1000 for DataProvider, so 90000
                    // becomes 90, while preferences keep the undivided 90000.
                    DataProvider.mLastUpdatedAt = result.second / 1000
                    // The preference is written only inside the callback handed to the update
                    // tasks, not straight after the check.
                    AppPersonaProvider.runAdminConfigurationUpdateTasks {
                        PreferenceUtil.put(
                            "app_release_last_updated",
                            result.second
                        )
                    }

                }

            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResumed() {
            Timber.v("Application onResumed()")
            // The language check runs on resume only, before the configuration check. A changed
            // language reloads the configuration here and now: the screen relaunched in the new
            // language reads it, and the check below answers only later, in the background.
            if (LanguageProvider.get().checkForLanguageChange()) AppPersonaProvider.runAdminConfigurationUpdateTasks {}
            HiveMind.checkForConfigurationUpdate { result ->
                if (result.first) {
                    DataProvider.mLastUpdatedAt = result.second / 1000
                    AppPersonaProvider.runAdminConfigurationUpdateTasks {
                        PreferenceUtil.put(
                            "app_release_last_updated",
                            result.second
                        )
                    }

                }

            }
        }
    }


    fun attachSingletonLifecycleObserver() {
        if (isAttached) {
            return
        }
        // Lifecycle observers must be added on the main thread, so registration is posted there
        // and happens after this method returns.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(mLifecycleObserver)
        }
    }

    fun removeSingletonLifecycleObserver() {
        if (isAttached) {
            return
        }
        // Removal is posted to the main thread, as adding is.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(mLifecycleObserver)
        }
    }
}
