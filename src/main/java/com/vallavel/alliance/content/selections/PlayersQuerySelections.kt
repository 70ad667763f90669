/*
 * Describes, as Apollo compiled selections, the shape of a player-list query: listPlayers returns
 * a connection whose items are Player objects selected through the shared Player fragment. The
 * selections nest from root to _listPlayers to _items. Each is declared before its user, because
 * object properties initialize in order and a later one would still be null when read.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.PlayerFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelPlayerConnection
import com.vallavel.alliance.content.type.Player
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object PlayersQuerySelections {
    /**
     * Per-element selection for items: __typename plus the Player fragment, which applies only
     * when the type name is Player.
     */
    private val _items: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Player",
            possibleTypes = listOf("Player")
        ).selections(PlayerFragmentSelections.root
        ).build()
    )

    /**
     * Both the items list and its elements are nullable, so readers must handle a missing list as
     * well as null entries.
     */
    private val _listPlayers: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "items",
            type = Player.type.list()
        ).selections(_items).build()
    )

    /**
     * Only leagueCode and teamCode are passed, so every player of the given team in the given
     * league is requested in one connection.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "listPlayers",
            type = ModelPlayerConnection.type
        ).arguments(listOf(
            CompiledArgument(
                name = "leagueCode",
                value = CompiledVariable("leagueCode")
            ),
            CompiledArgument(
                name = "teamCode",
                value = CompiledVariable("teamCode")
            )
        )).selections(_listPlayers).build()
    )
}
