/*
 * Holds one marketing card group. id, order and position are required. The header, analytics,
 * image and call-to-action fields are optional, and so is the list of cards.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * position is the row index at which the group is inserted into a listing.
 */
data class MarketingCardGroupFragment(
  val id: String,
  val header: String?,
  val headerTwo: String?,
  val order: Int,
  val position: Int,
  val code: String?,
  val analyticsId: String?,
  val analyticsTitle: String?,
  val analyticsCardSize: String?,
  val aspectRatio: Double?,
  val headerImageLink: String?,
  val headerImageUrl: String?,
  val headerImageAdaTitle: String?,
  val ctaUrl: String?,
  val ctaText: String?,
  val cardType: String?,
  val marketingCards: MarketingCards?
) : Fragment.Data {
  /**
   * items is required whenever the group has a marketingCards object.
   */
  data class MarketingCards(
    val items: List<Item>
  )

  /**
   * Pairs each card's __typename with the card fields parsed from that same JSON object.
   */
  data class Item(
    val __typename: String,
    val marketingCardFragment: MarketingCardFragment
  )
}
