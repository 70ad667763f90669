/*
 * Declares the flat list of fields read for a Player object. None of the entries nest further, so
 * the list can be placed as-is inside a fragment of another selection tree.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object PlayerFragmentSelections {
    /**
     * Only `id` is non-null, so a player may come back with nothing but its id. `height` and
     * `weight` are Ints, while `jerseyNumber` is a String, so it is read as text rather than as a
     * number. `fieldPositionAbbreviationTranslationKey` is kept with its name as it stands.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "leagueCode", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamCode", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "statId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "firstName", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "lastName", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "jerseyNumber", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "height", type = GraphQLInt.type).build(),
        CompiledField.Builder(name = "weight", type = GraphQLInt.type).build(),
        CompiledField.Builder(name = "fieldPosition", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "fieldPositionAbbreviationTranslationKey", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "imageUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "webUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "groupBy", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "analyticsId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "analyticsTitle", type = GraphQLString.type).build()
    )
}
