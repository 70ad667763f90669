/*
 * Describes, as Apollo compiled selections, the shape of a paged media search: searchMedia,
 * aliased to listMedia, takes eight variable arguments and returns a connection with Media items
 * and a nextToken. Each item selects __typename and the shared Media fragment. The lists nest from
 * root to _listMedia to _items and are declared in that reverse order, because object properties
 * initialize top to bottom.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.MediaFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Media
import com.vallavel.alliance.content.type.SearchableMediaConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object SearchMediaQuerySelections {
    /**
     * Per-item selection: __typename, then the Media fragment, which is applied only when the
     * returned type name is Media.
     */
    private val _items: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Media",
            possibleTypes = listOf("Media")
        ).selections(MediaFragmentSelections.root
        ).build()
    )

    /**
     * items is a non-null list whose elements may still be null. nextToken is nullable and is the
     * value to feed back as the nextToken variable to fetch the following page.
     */
    private val _listMedia: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "items",
            type = Media.type.list().notNull()
        ).selections(_items).build(),
        CompiledField.Builder(
            name = "nextToken",
            type = GraphQLString.type
        ).build()
    )

    /**
     * Because of the alias, the response and the cache record key this field as listMedia, not
     * searchMedia. Code that reads the data must therefore use listMedia. Each argument, including
     * limit, sort and nextToken, is a CompiledVariable resolved from the operation's variables.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "searchMedia",
            type = SearchableMediaConnection.type
        ).alias("listMedia")
        .arguments(listOf(
            CompiledArgument(
                name = "filter",
                value = CompiledVariable("filter")
            ),
            CompiledArgument(
                name = "languageCode",
                value = CompiledVariable("languageCode")
            ),
            CompiledArgument(
                name = "leagueCode",
                value = CompiledVariable("leagueCode")
            ),
            CompiledArgument(
                name = "limit",
                value = CompiledVariable("limit")
            ),
            CompiledArgument(
                name = "mediaType",
                value = CompiledVariable("mediaType")
            ),
            CompiledArgument(
                name = "nextToken",
                value = CompiledVariable("nextToken")
            ),
            CompiledArgument(
                name = "sort",
                value = CompiledVariable("sort")
            ),
            CompiledArgument(
                name = "teamCode",
                value = CompiledVariable("teamCode")
            )
        )).selections(_listMedia).build()
    )
}
