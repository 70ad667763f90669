/*
 * Tests HiveMind.checkForConfigurationUpdate, which reports through a callback a Triple that these
 * tests read as: whether a newer configuration exists, its last_updated time in milliseconds, and
 * the force-update flag. check() turns the callback into a blocking call, so each check finishes
 * before the next stored date is set.
 */
package com.vallavel.alliance.sys.hivemind

import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.ui.util.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class HiveMindTest : AppJobTest() {
    private fun check(): Triple<Boolean, Long, Boolean> {
        val result = CompletableFuture<Triple<Boolean, Long, Boolean>>()
        HiveMind.checkForConfigurationUpdate { result.complete(it) }
        // Waits at most 20 seconds; a callback that never comes fails the test with a
        // TimeoutException.
        return result.get(20, TimeUnit.SECONDS)
    }

    @Test
    fun onlyADateNewerThanTheStoredOneCounts() {
        val time = DateUtil.parseConfigDate("2026-01-01 00:00:00").time
        // With no stored date the release counts as new; an equal or later stored date does not.
        assertEquals(Triple(true, time, false), check())
        PreferenceUtil.put("app_release_last_updated", time)
        assertFalse(check().first)
        PreferenceUtil.put("app_release_last_updated", time + 1000)
        assertFalse(check().first)
        PreferenceUtil.put("app_release_last_updated", time - 1000)
        release["should_force_update"] = true
        assertEquals(Triple(true, time, true), check())
    }

    @Test
    fun aFailedCheckReportsNoChange() {
        server.data["releases"] = mapOf<String, Any?>()
        // An empty releases entry and a stopped server both report no change, with time 0.
        assertEquals(Triple(false, 0L, false), check())
        server.stop()
        assertEquals(Triple(false, 0L, false), check())
    }
}
