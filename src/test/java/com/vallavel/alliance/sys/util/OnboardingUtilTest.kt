/*
 * Checks that OnboardingUtil's remaining screens keep onboarding_flow's order and leave out those
 * recorded as seen in preferences. A screen marked viewed must still be skipped after init()
 * builds a fresh instance.
 */
package com.vallavel.alliance.sys.util

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test

class OnboardingUtilTest : AppJobTest() {
    @Test
    fun remainingScreensKeepTheFlowsOrderLessTheSeenOnesWhichOutliveTheProcess() {
        // The blank entry between the bars is expected to drop out of the result.
        appConfig["onboarding_flow"] = "get_started_setup| |location_setup|favorite_persona_selector"
        AppPersonaProvider.getAppStoreRelease {}
        PreferenceUtil.put("user_seen_intro_screens", "location_setup|unknown")
        OnboardingUtil.init()
        assertEquals(listOf("get_started_setup", "favorite_persona_selector"), OnboardingUtil.get().getRemainingScreens())

        OnboardingUtil.get().saveScreenViewed("get_started_setup")
        OnboardingUtil.init()
        assertEquals(listOf("favorite_persona_selector"), OnboardingUtil.get().getRemainingScreens())
    }
}
