/*
 * Declares the GraphQL object type ModelPhotoConnection, with no interfaces listed.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelPhotoConnection {
  companion object {
    val type: ObjectType = ObjectType(name = "ModelPhotoConnection")
  }
}
