package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * height and weight are whole numbers (inches and pounds).
 */
data class PlayerFragment(
  val id: String,
  val leagueCode: String?,
  val teamCode: String?,
  val statId: String?,
  val firstName: String?,
  val lastName: String?,
  val jerseyNumber: String?,
  val height: Int?,
  val weight: Int?,
  val fieldPosition: String?,
  val fieldPositionAbbreviationTranslationKey: String?,
  val imageUrl: String?,
  val webUrl: String?,
  val groupBy: String?,
  val analyticsId: String?,
  val analyticsTitle: String?
) : Fragment.Data
