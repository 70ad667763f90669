package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

/**
 * GameDecoration represents a freeform text snippet related to or in addition to
 * the main game information.
 */
class GameDecoration {
  companion object {
    /**
     * The name string must match the schema type name exactly, case included.
     */
    val type: ObjectType = ObjectType(name = "GameDecoration")
  }
}
