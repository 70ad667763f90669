/*
 * Unit-checks two audio helpers under Robolectric: the PLS playlist parser and the
 * minutes-and-seconds time formatter.
 */
package com.vallavel.alliance.components.audioplayer

import com.vallavel.alliance.components.audioplayer.utils.PlaylistUtility
import com.vallavel.alliance.sys.util.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AudioRulesTest {
    @Test
    fun thePlaylistKeepsTheStreamsOnPorts80And443Trimmed() {
        val pls = File.createTempFile("radio", ".pls").apply {
            // File1 carries padding and a tab, File2 uses port 9000 and is left out, File3 on port
            // 443 is kept; the Title line is not a stream.
            writeText("[playlist]\nFile1=  http://radio.test:80/live \t\nTitle1=Radio\nFile2=http://radio.test:9000/live\nFile3=https://radio.test:443/hq\n\n")
            deleteOnExit()
        }
        assertEquals(listOf("http://radio.test:80/live", "https://radio.test:443/hq"), PlaylistUtility.parsePLS(pls.toURI().toString()))
    }

    @Test
    fun timesShowMinutesAndTwoDigitSeconds() {
        // 9,999 ms truncates to 0:09; 3,725,000 ms is 62 minutes 5 seconds, so minutes never roll
        // into hours.
        assertEquals(listOf("0:00", "0:09", "1:10", "62:05"), listOf(0L, 9_999, 70_000, 3_725_000).map { TimeUtils.printTime(it) })
    }
}
