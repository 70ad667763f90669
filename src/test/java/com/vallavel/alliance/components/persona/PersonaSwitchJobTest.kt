package com.vallavel.alliance.components.persona

import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.Toolbar
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PersonaSwitchJobTest : AppJobTest() {
    @Test
    fun choosingBearsReloadsMenuColoursAndFirstScreen() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        val lions = host.top
        host.tap("Open main menu")
        host.tap("Bears")

        val bears = host.top as ComponentDrawerActivity
        assertTrue(bears !== lions && lions!!.isFinishing)
        // the chosen persona is the only one left selected in the list it was chosen from
        assertEquals(listOf("bears"), (lions as ComponentDrawerActivity).mPersonaSelectorViewModel.itemList
            .filterIsInstance<PersonaItem>().filter { it.isSelected }.map { it.lookupKey })
        assertTrue(screen.contains("Welcome, Bears fans"))
        assertEquals("bears", PreferenceUtil.getString("selected_persona_id", ""))
        assertTrue(server.requests.any { it.second["personaLookupKey"] == "bears" })
        // Bears has no style_config of its own: the release's toolbar colour
        assertEquals(0xFF1B3A6B.toInt(), (bears.findViewById<Toolbar>(R.id.main_toolbar).background as ColorDrawable).color)
        host.tap("Open main menu")
        assertTrue(screen, screen.contains("Bears Official app") && screen.contains("list menu_recycler_view:\n  - Home |\n  - Schedule |\n"))

        // finishAffinity() cleared the Lions screens: back leaves the app
        host.back()
        assertNull(host.top)
    }
}
