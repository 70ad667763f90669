/*
 * Opens the review link on the main screen and expects the in-app review helper to end with no
 * manager, because the request fails without the Play Store, while the screen stays unchanged.
 */
package com.vallavel.alliance.sdks.reviews

import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ReviewJobTest : AppJobTest() {
    @Test
    fun theReviewRequestFailsWithoutThePlayStoreAndTheScreenStays() {
        launchToMainScreen()
        val before = screen
        host.open("client-app://review")
        host.waitUntil { InAppReviewHelper.manager == null }
        assertNull(InAppReviewHelper.manager)
        assertEquals(before, screen)
    }
}
