/*
 * Describes, as Apollo compiled selections, the shape of a query for the games of one team:
 * listGames returns a connection whose items are Game objects selected through the shared Game
 * fragment. Selections nest from root to _listGames to _items. Each is declared before the one
 * that uses it, so object initialization order leaves none of them null.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.GameFragmentSelections
import com.vallavel.alliance.content.type.Game
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelGameConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object TeamGamesQuerySelections {
    /**
     * Per-game selection: __typename, then the Game fragment, which is limited to the Game type.
     */
    private val _items: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Game",
            possibleTypes = listOf("Game")
        ).selections(GameFragmentSelections.root
        ).build()
    )

    /**
     * Both the items list and each game in it are nullable.
     */
    private val _listGames: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "items",
            type = Game.type.list()
        ).selections(_items).build()
    )

    /**
     * The filter argument is a literal object with a variable inside it, so only teamCode is
     * supplied by the caller. A teamCode of T becomes filter {teamCodes: {contains: T}}, which
     * asks for games whose teamCodes include T. leagueCode is passed straight through.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "listGames",
            type = ModelGameConnection.type
        ).arguments(listOf(
            CompiledArgument(
                name = "filter",
                value = mapOf<String, Any?>("teamCodes" to mapOf<String, Any?>("contains" to CompiledVariable("teamCode")))
            ),
            CompiledArgument(
                name = "leagueCode",
                value = CompiledVariable("leagueCode")
            )
        )).selections(_listGames).build()
    )
}
