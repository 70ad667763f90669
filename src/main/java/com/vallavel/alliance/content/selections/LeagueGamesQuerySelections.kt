/*
 * Builds one request with two root fields: `listGames` and `listSeasons`, the latter under the
 * alias `activeSeasons`. Each narrows its result with an inline filter literal and shares the
 * `leagueCode` variable. Game items reuse `GameFragmentSelections` and season items reuse
 * `SeasonFragmentSelections`, each behind `__typename` and a matching fragment. The nested lists
 * are declared first so they exist when `root` refers to them.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.GameFragmentSelections
import com.vallavel.alliance.content.fragment.selections.SeasonFragmentSelections
import com.vallavel.alliance.content.type.Game
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelGameConnection
import com.vallavel.alliance.content.type.ModelSeasonConnection
import com.vallavel.alliance.content.type.Season
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object LeagueGamesQuerySelections {
    /**
     * Attaches the Game fragment to each game item, with `__typename` so the Game type condition
     * can be checked.
     */
    private val _listGames_items: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Game", possibleTypes = listOf("Game"))
            .selections(GameFragmentSelections.root).build()
    )

    /**
     * The games list itself may be null, but any entry present is non-null. No `nextToken` is
     * selected, so this selection reads a single page of games.
     */
    private val _listGames: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "items", type = Game.type.notNull().list()).selections(_listGames_items).build()
    )

    /**
     * Attaches the Season fragment to each season item, with `__typename` so the Season type
     * condition can be checked.
     */
    private val _activeSeasons_items: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Season", possibleTypes = listOf("Season"))
            .selections(SeasonFragmentSelections.root).build()
    )

    /**
     * Season items are a non-null list of non-null seasons, stricter than the games list above.
     */
    private val _activeSeasons: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "items", type = Season.type.notNull().list().notNull()).selections(_activeSeasons_items).build()
    )

    /**
     * The filters are literal maps written into the query, not variables. `isBye` `ne` true drops
     * bye entries, and `active` `eq` true keeps only active seasons, so callers cannot change
     * either condition. `alias("activeSeasons")` makes the result appear under `activeSeasons`,
     * while the server still resolves `listSeasons`.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "listGames", type = ModelGameConnection.type).arguments(listOf(
            CompiledArgument(name = "filter", value = mapOf<String, Any?>("isBye" to mapOf<String, Any?>("ne" to true))),
            CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode"))
        )).selections(_listGames).build(),
        CompiledField.Builder(name = "listSeasons", type = ModelSeasonConnection.type).alias("activeSeasons").arguments(listOf(
            CompiledArgument(name = "filter", value = mapOf<String, Any?>("active" to mapOf<String, Any?>("eq" to true))),
            CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode"))
        )).selections(_activeSeasons).build()
    )
}
