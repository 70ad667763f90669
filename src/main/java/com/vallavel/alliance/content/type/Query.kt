/*
 * Declares the GraphQL object type named Query, with no interfaces listed.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType(name = "Query")
  }
}
