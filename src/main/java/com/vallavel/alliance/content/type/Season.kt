/*
 * Exposes the schema object type `Season`, which the season selections use.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class Season {
  companion object {
    val type: ObjectType = ObjectType(name = "Season")
  }
}
