/*
 * Looks up the device advertising ID on a background coroutine and publishes it in two places:
 * `UserProvider.adId` and an `AdvertisingIdUpdated` action sent through the main store on the main
 * thread. If the lookup fails with an I/O, illegal-state or Google Play Services exception, the
 * failure is logged with Timber and nothing is updated. The companion keeps one shared instance:
 * `init` sets it from a given context, and `get` builds it from `CoreModule.appContext` if `init`
 * has not run.
 */
package com.vallavel.alliance.sys.util

import android.content.Context
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.AdvertisingIdUpdated
import com.vallavel.alliance.sys.user.UserProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class AdvertisingUtil private constructor(c: Context) {

    /**
     * Keeps only the application context, so the shared instance does not hold on to whatever
     * Activity or Service was passed in.
     */
    private val mAppContext: Context = c.applicationContext

    fun updateAdvertisingId() {
        // `getAdvertisingIdInfo` blocks, so it runs inside a coroutine rather than on the caller's
        // thread.
        GlobalScope.launch {
            try {
                val id = AdvertisingIdClient.getAdvertisingIdInfo(mAppContext.applicationContext).id
                // The ID is stored on `UserProvider` before the action is dispatched.
                UserProvider.adId = id
                CoreModule.mainStore.dispatchMainThread(AdvertisingIdUpdated(id))
            } catch (e: IOException) {
                Timber.w("There was an issue getting advertising id due to an io exception")
                Timber.w(e)
            } catch (e: IllegalStateException) {
                Timber.w("An IllegalStateException caused an issue getting the ad id")
                Timber.w(e)
            } catch (e: GooglePlayServicesNotAvailableException) {
                Timber.w("Unable to retrieve ad id - Google Play Services Unavailable")
                Timber.w(e)
            } catch (e: GooglePlayServicesRepairableException) {
                Timber.w("There was an issue getting advertising id due to Google Play Services")
                Timber.w(e)
            }
        }
    }

    companion object {
        private lateinit var instance: AdvertisingUtil

        @JvmStatic
        fun init(c: Context) {
            instance = AdvertisingUtil(c.applicationContext)
        }

        @JvmStatic
        fun get(): AdvertisingUtil {
            // A call to `get()` before `init` still works, falling back to the core module's
            // context.
            if (!::instance.isInitialized) {
                instance = AdvertisingUtil(CoreModule.appContext)
            }
            return instance
        }
    }
}
