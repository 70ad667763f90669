package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The 'String' scalar type represents textual data, represented as UTF-8 character sequences. The String type is most often used by GraphQL to represent free-form human-readable text.
 */
public class GraphQLString {
  public companion object {
    /**
     * Used non-null for every __typename field in the query selections.
     */
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
