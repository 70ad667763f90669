/*
 * Holds one media record as read-only data for an Apollo Kotlin fragment. Photo data nests inside
 * it: the nullable photos field wraps a list of items, and each item pairs a __typename string
 * with a PhotoFragment.
 */
package com.vallavel.alliance.content.fragment

import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.apollographql.apollo3.api.Fragment

data class MediaFragment(
    val id: String,
    val analyticsId: String?,
    val analyticsTitle: String?,
    val mediaType: MediaType,
    val title: String?,
    val author: String?,
    val publishedAt: Any,
    val startsAt: Any?,
    val endsAt: Any?,
    val imageUrl: String?,
    val deeplinkUrl: String?,
    val webUrl: String?,
    val mobileWebUrl: String?,
    val vastUrl: String?,
    val tags: List<String?>?,
    val duration: Int?,
    val mediaUrl: String?,
    val accessTags: List<String?>?,
    val photoCount: Int?,
    val photos: Photos?,
    val leagueCode: String,
    val teamCode: String,
    val languageCode: LanguageCode,
    val gameId: String?,
    val gameLeagueCode: String?
) : Fragment.Data {

    /**
     * Although photos on MediaFragment may be null, a Photos instance always has a non-null items
     * list.
     */
    data class Photos(
        val items: List<Item>
    )

    data class Item(
        val __typename: String,
        val photoFragment: PhotoFragment
    )
}
