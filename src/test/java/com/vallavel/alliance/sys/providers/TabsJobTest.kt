/*
 * Opens the league component from a link and checks its tab strip, the tab chosen by the position
 * parameter, a tap switching tabs, and the fallback to the first tab when position is not a
 * number.
 */
package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.components.genericmessage.GenericMessageFragment
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TabsJobTest : AppJobTest() {
    @Test
    fun theReleasesTabbedComponentOpensATabAComponentAndATapSwitches() {
        launchToMainScreen()
        host.open("client-app://league?position=2")
        val paging = (host.top as ComponentToolbarActivity).mFragment as ComponentPagingFragment
        assertEquals(listOf("Home", "Scores"), (0 until paging.mTabs.tabCount).map { paging.mTabs.getTabAt(it)!!.text.toString() })
        // position=2 lands on index 1, the Scores tab.
        assertEquals(1, paging.mViewPager.currentItem)

        host.tap("Home")
        assertEquals(0, paging.mViewPager.currentItem)
        // instantiateItem gives the fragment the adapter holds for index 0, creating it if needed,
        // so its text can be read.
        val tab = paging.mViewPager.adapter!!.instantiateItem(paging.mViewPager, 0) as GenericMessageFragment
        assertEquals("Welcome, Lions fans", tab.mGenericMessageTextView.text.toString())

        // a position that is not a number opens the first tab
        host.open("client-app://league?position=second")
        assertEquals(0, ((host.top as ComponentToolbarActivity).mFragment as ComponentPagingFragment).mViewPager.currentItem)
    }
}
