/*
 * Selection tree for a marketing card group: the group's own scalar fields plus a marketingCards
 * connection. The connection's items are selected through an inline fragment on MarketingCard that
 * reuses MarketingCardFragmentSelections.root. The private lists are declared before the lists
 * that use them, because object properties initialize top to bottom.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.GraphQLFloat
import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.MarketingCard
import com.vallavel.alliance.content.type.ModelMarketingCardConnection
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object MarketingCardGroupFragmentSelections {
    /**
     * __typename is selected alongside the inline fragment, giving the type name that
     * typeCondition and possibleTypes (here only MarketingCard) are matched against.
     */
    private val _marketingCards_items: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "MarketingCard", possibleTypes = listOf("MarketingCard"))
            .selections(MarketingCardFragmentSelections.root).build()
    )

    /**
     * items is MarketingCard.type.notNull().list().notNull(), read inside out as a non-null list
     * of non-null cards. This is stricter than the decorations list in GameFragmentSelections,
     * whose entries may be null.
     */
    private val _marketingCards: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "items", type = MarketingCard.type.notNull().list().notNull()).selections(_marketingCards_items).build()
    )

    /**
     * Non-null fields here are id, order and position. marketingCards itself is nullable and has
     * no arguments or condition.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "header", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "headerTwo", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "order", type = GraphQLInt.type.notNull()).build(),
        CompiledField.Builder(name = "position", type = GraphQLInt.type.notNull()).build(),
        CompiledField.Builder(name = "code", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "analyticsId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "analyticsTitle", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "analyticsCardSize", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "aspectRatio", type = GraphQLFloat.type).build(),
        CompiledField.Builder(name = "headerImageLink", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "headerImageUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "headerImageAdaTitle", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "ctaUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "ctaText", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "cardType", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "marketingCards", type = ModelMarketingCardConnection.type).selections(_marketingCards).build()
    )
}
