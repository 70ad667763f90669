/*
 * Declares the GraphQL object type Player as an implementation of Link.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class Player {
  companion object {
    val type: ObjectType = ObjectType(name = "Player", implements = listOf(Link.type))
  }
}
