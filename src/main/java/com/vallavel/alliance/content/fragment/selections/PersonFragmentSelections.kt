/*
 * Declares the flat list of fields read for a Person object. It has no nested selections, so other
 * selection trees can embed `root` directly as a fragment body. Each entry pairs a field name with
 * its GraphQL type and marks whether it may be null.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object PersonFragmentSelections {
    /**
     * Only `id`, `personType` and `orderBy` are non-null. The others, including `leagueCode` and
     * `teamCode` (which are required in the Media selection), may be null. `orderBy` is an Int and
     * `groupBy` a String, so ordering comes from a number while grouping comes from a label.
     * `personType` uses the same `PersonType` enum that `PersonType_ResponseAdapter` converts.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "personType", type = PersonType.type.notNull()).build(),
        CompiledField.Builder(name = "leagueCode", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamCode", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "firstName", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "lastName", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "fullName", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "title", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "titleTranslationKey", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "college", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "tenure", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "homeTown", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "biography", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "webUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "headshotImageUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "imageUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "deeplinkUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "groupBy", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "orderBy", type = GraphQLInt.type.notNull()).build(),
        CompiledField.Builder(name = "analyticsId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "analyticsTitle", type = GraphQLString.type).build()
    )
}
