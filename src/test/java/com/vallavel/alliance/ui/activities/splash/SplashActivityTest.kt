/*
 * Runs the splash start twice. With should_force_update set, it must show the "Update Required"
 * dialog before any server request is made. With the update off and the release's first global
 * component removed, it must land on RecoveryActivity showing "Unable To Connect".
 */
package com.vallavel.alliance.ui.activities.splash

import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.recovery.RecoveryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SplashActivityTest : AppJobTest() {
    @Test
    fun aForcedUpdateShowsTheUpdateDialogAndAReleaseWithoutAppConfigGoesToRecovery() {
        release["should_force_update"] = true
        host.launch()
        host.waitUntil { screen.contains("Update Required") }
        assertTrue(screen, screen.contains("Update Required"))
        assertEquals(listOf<Any>(), server.requests)

        release["should_force_update"] = false
        (release["global_components"] as MutableList<*>).removeAt(0)
        host.launch()
        host.waitUntil { host.top is RecoveryActivity }
        assertTrue(screen, screen.contains("Unable To Connect"))
    }
}
