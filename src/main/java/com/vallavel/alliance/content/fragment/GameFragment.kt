/*
 * Holds one game's data as immutable values, marked as Apollo GraphQL fragment data through
 * Fragment.Data. The nested Decorations, Item and Sponsor types carry sponsor images and names
 * keyed by team code.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only leagueCode, seasonCode, id, startsAt, teamOneCode and teamTwoCode are non-null. startsAt is
 * typed Any, so callers must check its runtime type before use. The team one/two fields are kept
 * separate from the home/visitor codes.
 */
data class GameFragment(
  val leagueCode: String,
  val seasonCode: String,
  val id: String,
  val analyticsId: String?,
  val analyticsTitle: String?,
  val statId: String?,
  val seasonType: String?,
  val seasonTypeTranslationKey: String?,
  val gameType: String?,
  val startsAt: Any,
  val dateTbd: Boolean?,
  val clock: String?,
  val phase: String?,
  val phaseTranslationKey: String?,
  val isFinal: Boolean?,
  val isUnplayed: Boolean?,
  val isPostponed: Boolean?,
  val startsAtDisplayOverride: String?,
  val startsAtDisplayOverrideTranslationKey: String?,
  val status: String?,
  val statusTranslationKey: String?,
  val venueName: String?,
  val venueLocation: String?,
  val broadcastChannels: String?,
  val homeTeamCode: String?,
  val homeTeamId: String?,
  val visitorTeamCode: String?,
  val visitorTeamId: String?,
  val teamOneCode: String,
  val teamOneId: String?,
  val teamOneName: String?,
  val teamOneScore: String?,
  val teamOneRecord: String?,
  val teamOneLogoUrl: String?,
  val teamTwoCode: String,
  val teamTwoId: String?,
  val teamTwoName: String?,
  val teamTwoScore: String?,
  val teamTwoRecord: String?,
  val teamTwoLogoUrl: String?,
  val winningTeamId: String?,
  val winningTeamCode: String?,
  val webUrl: String?,
  val ticketingUrl: String?,
  val deeplinkUrl: String?,
  val week: String?,
  val isBye: Boolean?,
  val eventId: String?,
  val decorations: Decorations?
) : Fragment.Data {
  /**
   * The list itself is non-null, but any entry may be null, so readers must skip null items.
   */
  data class Decorations(
    val items: List<Item?>
  )

  /**
   * Both fields may be null, so an item can lack either a team code or a sponsor.
   */
  data class Item(
    val teamCode: String?,
    val sponsor: Sponsor?
  )

  data class Sponsor(
    val imageUrl: String?,
    val name: String?
  )
}
