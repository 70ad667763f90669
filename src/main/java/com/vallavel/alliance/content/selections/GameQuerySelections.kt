/*
 * Builds the selection tree for fetching one Game through `getGame`. The game's fields come from
 * `GameFragmentSelections` and are reached through a Game-conditioned fragment.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.GameFragmentSelections
import com.vallavel.alliance.content.type.Game
import com.vallavel.alliance.content.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object GameQuerySelections {
    /**
     * `__typename` is selected next to the fragment so the Game type condition can be checked
     * against the returned object.
     */
    private val _getGame: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Game", possibleTypes = listOf("Game"))
            .selections(GameFragmentSelections.root).build()
    )

    /**
     * `getGame` has a nullable type, so a lookup by `id` and `leagueCode` may yield null instead
     * of a game. Both arguments come from operation variables of the same name.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "getGame", type = Game.type).arguments(listOf(
            CompiledArgument(name = "id", value = CompiledVariable("id")),
            CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode"))
        )).selections(_getGame).build()
    )
}
