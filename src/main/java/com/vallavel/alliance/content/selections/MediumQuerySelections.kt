/*
 * Builds the selection tree for fetching one media entry through `getMedia`. Its fields come from
 * `MediaFragmentSelections` inside a Media-conditioned fragment.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.MediaFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Media
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object MediumQuerySelections {
    private val _getMedia: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Media", possibleTypes = listOf("Media"))
            .selections(MediaFragmentSelections.root).build()
    )

    /**
     * `getMedia` is nullable, so the lookup may return null. Besides `id` and `leagueCode`, it
     * also takes `mediaType` and `teamCode` from operation variables.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "getMedia", type = Media.type).arguments(listOf(
            CompiledArgument(name = "id", value = CompiledVariable("id")),
            CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode")),
            CompiledArgument(name = "mediaType", value = CompiledVariable("mediaType")),
            CompiledArgument(name = "teamCode", value = CompiledVariable("teamCode"))
        )).selections(_getMedia).build()
    )
}
