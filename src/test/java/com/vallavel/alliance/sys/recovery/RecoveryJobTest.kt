/*
 * Stops the config server before launch so the app lands on RecoveryActivity, then restarts it and
 * checks that the reload button brings up the Lions main screen.
 */
package com.vallavel.alliance.sys.recovery

import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test

class RecoveryJobTest : AppJobTest() {
    @Test
    fun withTheConfigServerDownTheRecoveryScreenShowsAndItsRetryReachesTheMainScreen() {
        appConfig["onboarding_flow"] = ""
        server.stop()
        host.launch()
        host.waitUntil { host.top is RecoveryActivity }
        assertTrue(screen, screen.contains("Unable To Connect"))

        // Dismiss the dialog first, and restart the server before tapping reload.
        host.tap("OK")
        server.start()
        host.tap("recovery_reload_button")
        host.waitUntil { host.top is ComponentDrawerActivity }
        assertTrue(screen, screen.contains("Welcome, Lions fans"))
    }
}
