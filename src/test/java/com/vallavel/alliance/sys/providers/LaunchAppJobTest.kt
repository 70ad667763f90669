/*
 * Checks the launch_app link: an installed package is started through an intent to that package's
 * .Main activity, and a package that is not installed opens its Play Store details page instead.
 */
package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test

class LaunchAppJobTest : AppJobTest() {
    @Test
    fun opensTheInstalledAppOrElseItsStorePage() {
        launchToMainScreen()
        host.install("com.example.tickets")
        host.open("client-app://launch_app?android_package_name=com.example.tickets")
        assertEquals("com.example.tickets/.Main", host.outside.last().component?.flattenToShortString())

        host.open("client-app://launch_app?android_package_name=com.example.absent")
        assertEquals("https://play.google.com/store/apps/details?id=com.example.absent", host.outside.last().dataString)
    }
}
