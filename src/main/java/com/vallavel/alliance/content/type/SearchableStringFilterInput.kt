package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.Optional

/**
 * An absent field is left out of the written input object.
 */
data class SearchableStringFilterInput(
  val ne: Optional<String?> = Optional.Absent,
  val eq: Optional<String?> = Optional.Absent,
)
