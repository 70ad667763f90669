/*
 * Names the GraphQL object type Menu, the type of getSinglePersonaMenu.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

public class Menu {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "Menu"
    )
  }
}
