/*
 * Names the GraphQL object type Persona, used by both query selections.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

public class Persona {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "Persona"
    )
  }
}
