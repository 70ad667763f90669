package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * The Link interface describes common attributes and actions available to all
 * content types
 */
class Link {
  companion object {
    /**
     * Game, Media, Person and Player list this in their implements.
     */
    val type: InterfaceType = InterfaceType("Link")
  }
}
