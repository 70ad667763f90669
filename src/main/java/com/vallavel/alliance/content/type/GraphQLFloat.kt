/*
 * Describes the GraphQL Float scalar and names kotlin.Float as its class.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in Float
 */
class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
