/*
 * Extends content with an image, elapsed-time text, a mutable media type, its icon and a title.
 */
package com.vallavel.alliance.data.models.interfaces

import com.vallavel.alliance.content.type.MediaType

interface IMedia : IContent {

    val imageUrl: String?

    val timeSince: String

    var mediaType: MediaType

    val mediaTypeIcon: Int

    /**
     * Unless overridden, content counts as unlocked and without access tags.
     */
    fun contentIsLocked(): Boolean = false

    fun hasAccessTags() : Boolean = false

    var title: String?
}
