/*
 * Checks two display helpers. isColorDark must call black, gray 127 and pure blue dark, and white
 * and gray 128 light, so the cut falls between the two grays. dpToPx must equal the dp value times
 * the display density.
 */
package com.vallavel.alliance.sys.util

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DesignUtilsTest {
    @Test
    fun darknessSplitsAtHalfPerceivedLuminance() {
        assertTrue(DesignUtils.isColorDark(Color.BLACK))
        assertFalse(DesignUtils.isColorDark(Color.WHITE))
        // gray 128 is just under half dark; pure blue weighs little in luminance
        assertFalse(DesignUtils.isColorDark(Color.rgb(128, 128, 128)))
        assertTrue(DesignUtils.isColorDark(Color.rgb(127, 127, 127)))
        assertTrue(DesignUtils.isColorDark(Color.BLUE))
    }

    @Test
    fun dpFollowTheDisplayDensity() {
        val resources = RuntimeEnvironment.getApplication().resources
        val px = DesignUtils.dpToPx(16f, resources)
        // The expected value is truncated by toInt, not rounded: a density giving 16 × d = 40.5
        // expects 40, not 41.
        assertEquals((16 * resources.displayMetrics.density).toInt(), px)
    }
}
