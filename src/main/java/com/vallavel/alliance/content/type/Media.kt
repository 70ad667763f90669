package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The Media object represents a single piece of content
 */
class Media {
  companion object {
    /**
     * Lists both Link and Tag as implemented interfaces; keep matching the schema.
     */
    val type: ObjectType = ObjectType(name = "Media", implements = listOf(Link.type, Tag.type))
  }
}
