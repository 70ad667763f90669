/*
 * Exposes `Tag` as an interface type rather than an object type.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.InterfaceType

class Tag {
  companion object {
    val type: InterfaceType = InterfaceType("Tag")
  }
}
