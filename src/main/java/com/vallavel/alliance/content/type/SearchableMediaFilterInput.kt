/*
 * Holds the input fields for filtering searchable media. `or` nests the same type, so alternatives
 * can be combined recursively.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.Optional

data class SearchableMediaFilterInput(
  val status: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val or: Optional<List<SearchableMediaFilterInput?>?> = Optional.Absent,
)
