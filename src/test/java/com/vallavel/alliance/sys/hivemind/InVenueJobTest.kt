/*
 * Grants location permission and places the device at a position. After the app returns from the
 * background, the test expects that position in the isInVenue request, the user marked as in the
 * venue, and at-the-game among tags that come back sorted and without duplicates. Moving the
 * device elsewhere and returning again turns the in-venue flag off.
 */
package com.vallavel.alliance.sys.hivemind

import android.Manifest
import androidx.preference.PreferenceManager
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.user.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class InVenueJobTest : AppJobTest() {
    private val user get() = CoreModule.mainStore.state.userState!!
    private fun asked(path: String) = server.hiveMindRequests.filter { it.first == path }.map { it.second }

    @Test
    fun inTheVenueTheLastLocationIsSentAndTheTagsAskedAgainSortedAndDistinct() {
        appConfig["onboarding_flow"] = ""
        // Notifications and location are both set before launch, since both feed tag rules and
        // location feeds the venue check.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("preference_notifications_enabled", true).commit()
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        host.locate(41.8625, -87.6170)
        host.launch()
        host.waitUntil { screen.contains("ComponentDrawerActivity") }
        // Leaving and coming back is what starts the venue check with the last known location.
        host.leave()
        host.comeBack()
        host.waitUntil { user.hivemindTags?.contains("at-the-game") == true }
        // The request body holds exactly the coordinates given to locate.
        assertEquals(mapOf("latitude" to 41.8625, "longitude" to -87.6170), asked("/isInVenue/lions").last())
        assertEquals(true, UserProvider.isInVenue)
        // "alerts" comes from two rules (notifications and location)
        assertEquals(listOf("alerts", "at-the-game", "fans", "guests"), user.hivemindTags)

        // a location away from the venue
        host.locate(41.0, -87.0)
        host.leave()
        host.comeBack()
        host.waitUntil { user.isInVenue == false }
        assertEquals(false, UserProvider.isInVenue)
    }
}
