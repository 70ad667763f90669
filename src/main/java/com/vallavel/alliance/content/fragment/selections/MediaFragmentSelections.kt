/*
 * Declares the tree of fields that Apollo reads for a Media object. `root` lists each field with
 * its GraphQL type and nullability, and `photos` nests a connection whose items reuse
 * `PhotoFragmentSelections.root`. `_photos_items`, `_photos` and `root` are declared in that order
 * because object properties initialize top to bottom, and each one refers to the one above it.
 * Query selection objects embed `root` inside a Media fragment.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.AWSDateTime
import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.ModelPhotoConnection
import com.vallavel.alliance.content.type.Photo
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object MediaFragmentSelections {
    /**
     * Every photo item selects `__typename`, which is non-null, next to a fragment whose type
     * condition is Photo, so the type name can be checked against that condition when the photo
     * fields are read.
     */
    private val _photos_items: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Photo", possibleTypes = listOf("Photo"))
            .selections(PhotoFragmentSelections.root).build()
    )

    /**
     * `items` is a non-null list of non-null Photo objects. Unlike the nullable `tags` and
     * `accessTags` lists in `root`, a response whose list or entries are null does not match this
     * shape.
     */
    private val _photos: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "items", type = Photo.type.notNull().list().notNull()).selections(_photos_items).build()
    )

    /**
     * Only `id`, `mediaType`, `publishedAt`, `leagueCode`, `teamCode` and `languageCode` are
     * non-null. Every other field, including the whole `photos` connection, may come back null.
     * `mediaType` and `languageCode` are the enums that `MediaType_ResponseAdapter` and
     * `LanguageCode_ResponseAdapter` read.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "analyticsId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "analyticsTitle", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "mediaType", type = MediaType.type.notNull()).build(),
        CompiledField.Builder(name = "title", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "author", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "publishedAt", type = AWSDateTime.type.notNull()).build(),
        CompiledField.Builder(name = "startsAt", type = AWSDateTime.type).build(),
        CompiledField.Builder(name = "endsAt", type = AWSDateTime.type).build(),
        CompiledField.Builder(name = "imageUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "deeplinkUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "webUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "mobileWebUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "vastUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "tags", type = GraphQLString.type.list()).build(),
        CompiledField.Builder(name = "duration", type = GraphQLInt.type).build(),
        CompiledField.Builder(name = "mediaUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "accessTags", type = GraphQLString.type.list()).build(),
        CompiledField.Builder(name = "photoCount", type = GraphQLInt.type).build(),
        CompiledField.Builder(name = "photos", type = ModelPhotoConnection.type).selections(_photos).build(),
        CompiledField.Builder(name = "leagueCode", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "teamCode", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "languageCode", type = LanguageCode.type.notNull()).build(),
        CompiledField.Builder(name = "gameId", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "gameLeagueCode", type = GraphQLString.type).build()
    )
}
