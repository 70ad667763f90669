/*
 * Names the GraphQL object type Release, the type of getRelease.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

public class Release {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "Release"
    )
  }
}
