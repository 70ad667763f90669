package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The 'Boolean' scalar type represents 'true' or 'false' .
 */
public class GraphQLBoolean {
  public companion object {
    /**
     * Maps the schema scalar "Boolean" to kotlin.Boolean.
     */
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
