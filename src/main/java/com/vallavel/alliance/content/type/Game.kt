package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A game between two teams, outlining key facts such as score, venue,
 * game day and player highlights
 */
class Game {
  companion object {
    /**
     * Declares Game as implementing Link; keep this list matching the schema's interfaces.
     */
    val type: ObjectType = ObjectType(name = "Game", implements = listOf(Link.type))
  }
}
