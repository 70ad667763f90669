/*
 * Holds the input fields for sorting searchable media by a field name and a direction.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.Optional

data class SearchableMediaSortInput(
  val `field`: Optional<String?> = Optional.Absent,
  val direction: Optional<String?> = Optional.Absent,
)
