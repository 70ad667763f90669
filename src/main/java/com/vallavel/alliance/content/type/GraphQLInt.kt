/*
 * Describes the GraphQL Int scalar, represented by the class kotlin.Int.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in Int
 */
class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
