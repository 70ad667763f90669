/*
 * Declares the fields read for a Season. `LeagueGamesQuerySelections` embeds this list under the
 * items of its `activeSeasons` alias.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.GraphQLBoolean
import com.vallavel.alliance.content.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object SeasonFragmentSelections {
    /**
     * `leagueCode` and `seasonCode` are the only non-null fields. Both `activeForStats` and
     * `active` are nullable Booleans, so a missing flag reads as null rather than false.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "leagueCode", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "seasonCode", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "type", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "currentWeek", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "activeForStats", type = GraphQLBoolean.type).build(),
        CompiledField.Builder(name = "active", type = GraphQLBoolean.type).build()
    )
}
