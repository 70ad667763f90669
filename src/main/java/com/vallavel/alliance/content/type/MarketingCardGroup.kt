package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

/**
 * MarketingCardGroup is the container for all marketing cards supported in an app
 * instance
 */
class MarketingCardGroup {
  companion object {
    /**
     * The name string must match the schema type name exactly, case included.
     */
    val type: ObjectType = ObjectType(name = "MarketingCardGroup")
  }
}
