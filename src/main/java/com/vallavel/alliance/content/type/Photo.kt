package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A single Photo object representing a singular piece of media
 */
class Photo {
  companion object {
    /**
     * Implements no interfaces, unlike Media; the name must match exactly.
     */
    val type: ObjectType = ObjectType(name = "Photo")
  }
}
