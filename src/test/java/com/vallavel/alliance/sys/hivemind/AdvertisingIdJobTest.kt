/*
 * Replaces the Play services advertising-id lookup with a Robolectric shadow that returns a fixed
 * id. The test then checks that the id flows through startup into the store's user state, into
 * UserProvider, and into the user map sent with the HiveMind getTags request. The tags that come
 * back must include ad-audience.
 */
package com.vallavel.alliance.sys.hivemind

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.user.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Config(shadows = [DeviceAdId::class])
class AdvertisingIdJobTest : AppJobTest() {
    /**
     * Read from the store on each access; the !! relies on a user state existing once the app has
     * launched.
     */
    private val user get() = CoreModule.mainStore.state.userState!!
    /**
     * The bodies of the recorded HiveMind requests to one path, in recorded order.
     */
    private fun asked(path: String) = server.hiveMindRequests.filter { it.first == path }.map { it.second }

    @Test
    fun theAdvertisingIdReachesTheUserStateAndHiveMind() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        // Waiting on the tag rather than the id means the getTags request has been answered.
        host.waitUntil { user.hivemindTags?.contains("ad-audience") == true }
        assertTrue("${user.hivemindTags}", user.hivemindTags!!.contains("ad-audience"))
        assertEquals(DeviceAdId.ID, user.adId)
        assertEquals(DeviceAdId.ID, UserProvider.adId)
        // The last getTags body carries a user map that holds adId.
        assertEquals(DeviceAdId.ID, (asked("/getTags").last()["user"] as Map<*, *>)["adId"])
    }
}

/** The device's advertising-id service (Play services, missing under Robolectric). */
@Implements(value = AdvertisingIdClient::class, isInAndroidSdk = false)
class DeviceAdId {
    companion object {
        const val ID = "38400000-8cf0-11bd-b23e-10b96e40000d"

        /**
         * Static, like the Java method it replaces; the returned Info reports limited ad tracking
         * as false.
         */
        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context) = AdvertisingIdClient.Info(ID, false)
    }
}
