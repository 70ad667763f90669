/*
 * Records a locked item with the season access tag through UserViewedLockedMedia, then opens
 * check_contents_entitled for it three times. Signed out and as 1001 it shows the subscription
 * pitch. After 1002's entitlements are set to S2, it leaves the generic message screen in place.
 */
package com.vallavel.alliance.components.ott

import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.actions.UserViewedLockedMedia
import org.junit.Assert.assertTrue
import org.junit.Test

class LockedContentJobTest : AppJobTest() {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun lockedContentOpensThePitchUnlessTheUsersTagsMeetItsAccessTags() {
        launchToMainScreen()
        // what the video screen records for a locked item
        CoreModule.mainStore.dispatch(UserViewedLockedMedia(Media().apply { id = "v1"; accessTags = listOf("season") }))
        host.open("client-app://check_contents_entitled?id=v1")
        assertTrue(screen, screen.contains("OTTSubscriptionFragment"))
        host.back()

        // a user without the tag still gets the pitch; one whose offer carries it stays on the item
        host.open("client-app://generic_message?allianceCleengToken=${subscriptions.token("1001")}")
        host.open("client-app://check_contents_entitled?id=v1")
        assertTrue(screen, screen.contains("OTTSubscriptionFragment"))
        host.back()
        (subscriptions.data["users"] as List<MutableMap<String, Any?>>)[1]["entitlements"] = mutableListOf("S2")
        host.open("client-app://generic_message?allianceCleengToken=${subscriptions.token("1002")}")
        host.open("client-app://check_contents_entitled?id=v1")
        assertTrue(screen, screen.contains("GenericMessageFragment"))
    }
}
