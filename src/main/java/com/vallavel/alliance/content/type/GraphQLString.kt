/*
 * Describes the GraphQL String scalar, represented by the class kotlin.String.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in String
 */
class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
