package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The 'Int' scalar type represents non-fractional signed whole numeric values. Int can represent
 * values between -(2^31) and 2^31 - 1.
 */
public class GraphQLInt {
  public companion object {
    /**
     * Maps to kotlin.Int, whose 32-bit range matches the range documented above.
     */
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
