/*
 * Immutable value type for one person read from a GraphQL response. Only id, personType and
 * orderBy are non-null; every other field is nullable.
 */
package com.vallavel.alliance.content.fragment

import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.Fragment

data class PersonFragment(
  val id: String,
  val personType: PersonType,
  val leagueCode: String?,
  val teamCode: String?,
  val firstName: String?,
  val lastName: String?,
  val fullName: String?,
  val title: String?,
  val titleTranslationKey: String?,
  val college: String?,
  val tenure: String?,
  val homeTown: String?,
  val biography: String?,
  val webUrl: String?,
  val headshotImageUrl: String?,
  val imageUrl: String?,
  val deeplinkUrl: String?,
  val groupBy: String?,
  val orderBy: Int,
  val analyticsId: String?,
  val analyticsTitle: String?
) : Fragment.Data
