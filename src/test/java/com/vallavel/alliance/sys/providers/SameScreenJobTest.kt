/*
 * Opens the Bears team screen as a drawer with a tab pager, then sends further links while it is
 * on top and checks that the same activity and fragment are reused. A link to the same component
 * only moves the pager, and a link to another top-level component swaps the drawer's fragment in
 * place, so one back leaves the app.
 */
package com.vallavel.alliance.sys.providers

import androidx.fragment.app.FragmentPagerAdapter
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.genericmessage.GenericMessageFragment
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SameScreenJobTest : AppJobTest() {
    @Test
    fun aLinkToTheDrawerScreenReusesItThroughOnNewIntent() {
        launchToMainScreen()
        host.open("client-app://bears_team?persona_lookup_key=bears")
        val drawer = host.top as ComponentDrawerActivity
        val tabs = drawer.mFragment as ComponentPagingFragment
        // A link without position starts on the first tab.
        assertEquals(0, tabs.mViewPager.currentItem)

        // a tab tap shows the component its link names
        val shown = { ((tabs.mViewPager.adapter as FragmentPagerAdapter).getItem(tabs.mViewPager.currentItem) as? GenericMessageFragment)?.mGenericMessageTextView?.text.toString() }
        host.tap("Stadium")
        host.waitUntil { shown() == "Bears live from the stadium" }
        assertEquals("Bears live from the stadium", shown())
        host.tap("Home")
        assertEquals("Welcome, Bears fans", shown())

        // the same component: its pager takes the link's tab
        host.open("client-app://bears_team?position=2")
        assertSame(drawer, host.top)
        assertSame(tabs, drawer.mFragment)
        assertEquals(1, tabs.mViewPager.currentItem)

        // another top-level component: the same drawer shows it, and back leaves the app
        host.open("client-app://generic_message")
        assertSame(drawer, host.top)
        assertTrue(drawer.mFragment is GenericMessageFragment)
        // No other activity was stacked, so back finishes the drawer and nothing is left on top.
        host.back()
        assertNull(host.top)
    }
}
