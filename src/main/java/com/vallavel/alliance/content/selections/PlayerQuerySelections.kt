/*
 * Describes, as Apollo compiled selections, the shape of a single-player query: getPlayer takes
 * id, leagueCode and teamCode from the operation variables and selects __typename together with
 * the shared Player fragment fields. The nested list is declared above root so that it is already
 * initialized when root is built.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.PlayerFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Player
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object PlayerQuerySelections {
    /**
     * The non-null __typename lets the Player fragment, limited to the Player type, be checked
     * against the returned object.
     */
    private val _getPlayer: List<CompiledSelection> = listOf(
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
     * Three variable arguments; unlike getPerson there is no personType, so a player is addressed
     * only by id, league and team.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "getPlayer",
            type = Player.type
        ).arguments(listOf(
            CompiledArgument(
                name = "id",
                value = CompiledVariable("id")
            ),
            CompiledArgument(
                name = "leagueCode",
                value = CompiledVariable("leagueCode")
            ),
            CompiledArgument(
                name = "teamCode",
                value = CompiledVariable("teamCode")
            )
        )).selections(_getPlayer).build()
    )
}
