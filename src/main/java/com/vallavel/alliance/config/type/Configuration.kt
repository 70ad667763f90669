/*
 * Names the GraphQL object type Configuration so compiled fields can reference it.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

public class Configuration {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "Configuration"
    )
  }
}
