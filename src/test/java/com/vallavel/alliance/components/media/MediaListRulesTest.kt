/*
 * Unit checks on two list helpers: ListUtil places marketing card groups among media rows, and
 * ListAdUtil inserts Ad rows. Each test builds its input from media() and compares the output's
 * ids or slots.
 */
package com.vallavel.alliance.components.media

import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.util.ListAdUtil
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.ads.Ad
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where card groups and inline ads go in a media list. */
@RunWith(RobolectricTestRunner::class)
class MediaListRulesTest {
    private fun media(n: Int) = (0 until n).map { "m$it" }

    @Test
    fun groupsGoToTheirPositionInOrderPastTheEndLastAndASingleWithoutCardsIsDropped() {
        val a = MarketingCardGroup("a", 0, 0)
        val b = MarketingCardGroup("b", 0, 1)
        val empty = MarketingCardGroup().apply { id = "empty"; position = 2; displayType = MarketingViewType.SINGLE }
        val far = MarketingCardGroup("far", 9, 0)
        // The groups go in shuffled and with a null. The expected result puts a before b at the
        // front and drops both the null and the SINGLE group without cards. far, at position 9
        // past the four media rows, goes last.
        val list = ListUtil.addMarketingCardGroupsToList(media(4).toMutableList(), listOf(far, empty, b, null, a))
        assertEquals(listOf("a", "b", "m0", "m1", "m2", "m3", "far"), list.map { (it as? MarketingCardGroup)?.id ?: it })
    }

    @Test
    fun inlineAdsGoAfterEveryFiveRowsOnlyInTheGivenSlotsAndNeverWithoutAUnit() {
        // With 12 rows an Ad lands at index 5, after m0..m4, and at index 11, after m5..m9, one
        // for each |-separated slot. A null unit returns the rows unchanged.
        val list = ListAdUtil.appendAdsToList(media(12), "/1/unit", "Videos", slotList = "inline1-banner|inline2-banner")
        assertEquals(listOf(5 to "inline1-banner", 11 to "inline2-banner"),
            list.withIndex().filter { it.value is Ad }.map { it.index to (it.value as Ad).slot })
        assertEquals(media(12), ListAdUtil.appendAdsToList(media(12), null, "Videos"))
    }
}
