/*
 * Declares the GraphQL object type ModelPersonConnection, with no interfaces listed.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelPersonConnection {
  companion object {
    val type: ObjectType = ObjectType(name = "ModelPersonConnection")
  }
}
