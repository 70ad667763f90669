package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The 'Float' scalar type represents signed fractional values.
 */
public class GraphQLFloat {
  public companion object {
    /**
     * Maps the schema "Float" scalar to kotlin.Float, a 32-bit type.
     */
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
