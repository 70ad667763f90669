/*
 * Checks SSOProvider.userHasAccessToMedia case by case: access needs media whose access tags share
 * at least one tag with the user, and the user's tags may come from HiveMind, Firebase or access
 * tags.
 */
package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.user.User
import org.junit.Assert.assertEquals
import org.junit.Test

class ContentGateTest {
    @Test
    fun aUserReachesMediaSharingOneOfItsAccessTagsFromAnySourceOfTags() {
        val user = User(hivemindTags = listOf("fan"), firebaseTags = listOf("beta"), accessTags = listOf("season"))
        val access = listOf(listOf("premium", "season"), listOf("beta"), listOf("premium"), listOf(), null)
            .map { tags -> SSOProvider.userHasAccessToMedia(user, Media().apply { accessTags = tags }) }
        // season matches the user's access tags and beta the firebase tags; premium alone, an
        // empty list and null grant nothing.
        assertEquals(listOf(true, true, false, false, false), access)
    }
}
