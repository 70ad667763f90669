/*
 * Checks that the user's HiveMind tags switch between the guest and member sets as an OTT login
 * and logout are dispatched to the store. Firebase Remote Config keys starting with fb_ whose
 * value is true become firebase tags. UserProvider.tags is expected to list the HiveMind tags
 * first and the firebase tags after them.
 */
package com.vallavel.alliance.sys.hivemind

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.loginWithOTT
import com.vallavel.alliance.sys.redux.state.logoutFromOTT
import com.vallavel.alliance.sys.user.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class HiveMindTagsJobTest : AppJobTest() {
    private val user get() = CoreModule.mainStore.state.userState!!
    private fun asked(path: String) = server.hiveMindRequests.filter { it.first == path }.map { it.second }

    @Test
    fun tagsFollowLoginAndLogoutAndRemoteConfigAddsItsTrueFbKeys() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        host.waitUntil { user.hivemindTags == listOf("fans", "guests") }
        // The defaults include a false fb_ key and a true key without the prefix, so only fb_vip
        // should become a tag.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("fb_vip" to true, "fb_trial" to false, "vip" to true))
        host.waitUntil { defaults.isComplete }

        CoreModule.mainStore.dispatch(loginWithOTT("s-1"))
        host.waitUntil { user.hivemindTags == listOf("fans", "members") && user.firebaseTags == listOf("fb_vip") }
        // take(3) leaves out any tags that follow these.
        assertEquals(listOf("fans", "members", "fb_vip"), UserProvider.tags.take(3))

        CoreModule.mainStore.dispatch(logoutFromOTT())
        host.waitUntil { user.hivemindTags == listOf("fans", "guests") }
        // Logout brings back the guest set, and the firebase tag stays.
        assertEquals(listOf("fans", "guests", "fb_vip"), UserProvider.tags.take(3))
    }
}
