/*
 * Describes the GraphQL ID scalar, represented by the class kotlin.String.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in ID
 */
class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
