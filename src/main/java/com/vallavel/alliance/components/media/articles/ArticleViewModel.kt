/*
 * Sets the inherited mSubscriptionName to the article media type's string form; nothing else
 * changes.
 */
package com.vallavel.alliance.components.media.articles

import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.content.type.MediaType

class ArticleViewModel : MediaViewModel() {

    init {
        mSubscriptionName = MediaType.article.toString()
    }

}
