package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A person is a coach or cheerleader
 */
class Person {
  companion object {
    /**
     * Declares Person as implementing Link; keep this list matching the schema.
     */
    val type: ObjectType = ObjectType(name = "Person", implements = listOf(Link.type))
  }
}
