/*
 * Exposes the schema object type `Sponsor` for selections to reference.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class Sponsor {
  companion object {
    val type: ObjectType = ObjectType(name = "Sponsor")
  }
}
