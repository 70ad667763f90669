/*
 * Declares the GraphQL object type ModelGameDecorationConnection, with no interfaces listed.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelGameDecorationConnection {
  companion object {
    val type: ObjectType = ObjectType(name = "ModelGameDecorationConnection")
  }
}
