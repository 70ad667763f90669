/*
 * From the main screen, taps each toolbar icon and checks that it opens its link: Tickets opens a
 * toolbar screen with the tickets message, and League opens a toolbar screen holding a tab pager.
 */
package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import org.junit.Assert.assertTrue
import org.junit.Test

class ToolbarIconsJobTest : AppJobTest() {
    @Test
    fun eachToolbarIconOpensItsLink() {
        launchToMainScreen()
        host.tap("Tickets")
        assertTrue(host.top is ComponentToolbarActivity && screen.contains("Lions tickets go on sale Monday"))
        host.back()
        host.tap("League")
        assertTrue((host.top as ComponentToolbarActivity).mFragment is ComponentPagingFragment)
    }
}
