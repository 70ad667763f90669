/*
 * Builds the selection tree for `listMarketingCardGroups`. Four operation variables are passed as
 * arguments, and the result selects only `items`, each shaped by
 * `MarketingCardGroupFragmentSelections` through a MarketingCardGroup-conditioned fragment.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.MarketingCardGroupFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.MarketingCardGroup
import com.vallavel.alliance.content.type.ModelMarketingCardGroupConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object MarketingCardGroupsQuerySelections {
    /**
     * `__typename` sits beside the fragment so each group's type can be matched to the
     * MarketingCardGroup condition.
     */
    private val _listMarketingCardGroups_items: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "MarketingCardGroup", possibleTypes = listOf("MarketingCardGroup"))
            .selections(MarketingCardGroupFragmentSelections.root).build()
    )

    /**
     * The list may be null but its entries may not. Since no `nextToken` is selected, this
     * selection reads a single page of groups.
     */
    private val _listMarketingCardGroups: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "items", type = MarketingCardGroup.type.notNull().list()).selections(_listMarketingCardGroups_items).build()
    )

    /**
     * `componentLookupKey`, `languageCode`, `personaLookupKey` and `tags` are all bound to
     * operation variables of the same names, so whatever values the caller sets flow straight
     * through as arguments.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "listMarketingCardGroups", type = ModelMarketingCardGroupConnection.type).arguments(listOf(
            CompiledArgument(name = "componentLookupKey", value = CompiledVariable("componentLookupKey")),
            CompiledArgument(name = "languageCode", value = CompiledVariable("languageCode")),
            CompiledArgument(name = "personaLookupKey", value = CompiledVariable("personaLookupKey")),
            CompiledArgument(name = "tags", value = CompiledVariable("tags"))
        )).selections(_listMarketingCardGroups).build()
    )
}
