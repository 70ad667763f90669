/*
 * Describes, as a tree of CompiledSelection values, the fields a game fragment selects, along with
 * their GraphQL types and nesting. Nested lists are built bottom-up: sponsor fields feed
 * decoration items, which feed the decorations connection, which hangs off root. Properties of a
 * Kotlin object are initialized in declaration order, so each private list must stay above the
 * list that references it; otherwise that reference would see null. The decorations field carries
 * CompiledCondition("withDecorations", false), which is not inverted, so it is selected only when
 * that variable is true. It passes personaLookupKey as an eq filter bound to the
 * decorationsForPersonaLookupKey variable.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.AWSDateTime
import com.vallavel.alliance.content.type.GameDecoration
import com.vallavel.alliance.content.type.GraphQLBoolean
import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelGameDecorationConnection
import com.vallavel.alliance.content.type.Sponsor
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * root is the only public member. Within it, notNull marks the fields the response must always
 * carry: leagueCode, seasonCode, id, startsAt, teamOneCode and teamTwoCode. All other root fields
 * are nullable.
 */
object GameFragmentSelections {
    /**
     * Leaf level: two nullable strings for a sponsor. It must be declared before
     * _decorations_items, which embeds it.
     */
    private val _decorations_items_sponsor: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "imageUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "name", type = GraphQLString.type).build()
    )

    /**
     * One decoration item: its nullable teamCode plus a nullable sponsor object whose subfields
     * come from _decorations_items_sponsor.
     */
    private val _decorations_items: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "teamCode", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "sponsor", type = Sponsor.type).selections(_decorations_items_sponsor).build()
    )

    /**
     * The connection's items field is GameDecoration.type.list().notNull(), read inside out as a
     * non-null list whose entries may be null. Each entry selects teamCode and sponsor.
     */
    private val _decorations: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "items", type = GameDecoration.type.list().notNull()).selections(_decorations_items).build()
    )

    /**
     * leagueCode is listed twice because the document selects it twice.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "leagueCode", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "seasonCode", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "analyticsId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "analyticsTitle", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "statId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "seasonType", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "seasonTypeTranslationKey", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "gameType", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "startsAt", type = AWSDateTime.type.notNull()).build(),
        CompiledField.Builder(name = "dateTbd", type = GraphQLBoolean.type).build(),
        CompiledField.Builder(name = "clock", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "phase", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "phaseTranslationKey", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "isFinal", type = GraphQLBoolean.type).build(),
        CompiledField.Builder(name = "isUnplayed", type = GraphQLBoolean.type).build(),
        CompiledField.Builder(name = "isPostponed", type = GraphQLBoolean.type).build(),
        CompiledField.Builder(name = "startsAtDisplayOverride", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "startsAtDisplayOverrideTranslationKey", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "status", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "statusTranslationKey", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "venueName", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "venueLocation", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "broadcastChannels", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "homeTeamCode", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "homeTeamId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "visitorTeamCode", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "visitorTeamId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamOneCode", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "teamOneId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamOneName", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamOneScore", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamOneRecord", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamOneLogoUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamTwoCode", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "teamTwoId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamTwoName", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamTwoScore", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamTwoRecord", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "teamTwoLogoUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "winningTeamId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "winningTeamCode", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "webUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "ticketingUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "deeplinkUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "leagueCode", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "week", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "isBye", type = GraphQLBoolean.type).build(),
        CompiledField.Builder(name = "eventId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "decorations", type = ModelGameDecorationConnection.type).condition(listOf(CompiledCondition("withDecorations", false))).arguments(listOf(
            CompiledArgument(name = "personaLookupKey", value = mapOf<String, Any?>("eq" to CompiledVariable("decorationsForPersonaLookupKey")))
        )).selections(_decorations).build()
    )
}
