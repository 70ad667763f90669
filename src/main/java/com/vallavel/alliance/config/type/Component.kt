/*
 * Names the GraphQL object type Component, used as a list element type.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

public class Component {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "Component"
    )
  }
}
