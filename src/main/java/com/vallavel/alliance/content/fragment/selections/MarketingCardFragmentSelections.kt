/*
 * Flat selection list for a marketing card: nine scalar fields with no nesting, arguments or
 * conditions.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object MarketingCardFragmentSelections {
    /**
     * Only id and order are non-null. This list is reused as the body of the MarketingCard inline
     * fragment in MarketingCardGroupFragmentSelections, so a field added here is also selected for
     * every card in a group.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "analyticsId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "analyticsTitle", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "adaReaderTitle", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "order", type = GraphQLInt.type.notNull()).build(),
        CompiledField.Builder(name = "imageUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "url", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "code", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "contentType", type = GraphQLString.type).build()
    )
}
