/*
 * Builds a `listMedia` selection like the one in `AllMediaQuerySelections`, but with two more
 * variable-bound arguments, `filterByTag` and `mediaType`. It selects the same nullable `items`
 * list of Media fragments and a `nextToken` for paging.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.MediaFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Media
import com.vallavel.alliance.content.type.ModelMediaConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object MediaQuerySelections {
    private val _listMedia_items: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Media", possibleTypes = listOf("Media"))
            .selections(MediaFragmentSelections.root).build()
    )

    /**
     * As in the all-media selection, items and their entries may be null, and `nextToken` is read
     * so the next call can pass it back through the `nextToken` variable.
     */
    private val _listMedia: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "items", type = Media.type.list()).selections(_listMedia_items).build(),
        CompiledField.Builder(name = "nextToken", type = GraphQLString.type).build()
    )

    /**
     * Seven arguments map one to one onto operation variables. The two beyond the all-media set
     * narrow results by tag and by media type.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "listMedia", type = ModelMediaConnection.type).arguments(listOf(
            CompiledArgument(name = "filterByTag", value = CompiledVariable("filterByTag")),
            CompiledArgument(name = "languageCode", value = CompiledVariable("languageCode")),
            CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode")),
            CompiledArgument(name = "limit", value = CompiledVariable("limit")),
            CompiledArgument(name = "mediaType", value = CompiledVariable("mediaType")),
            CompiledArgument(name = "nextToken", value = CompiledVariable("nextToken")),
            CompiledArgument(name = "teamCode", value = CompiledVariable("teamCode"))
        )).selections(_listMedia).build()
    )
}
