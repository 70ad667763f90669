package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

/**
 * MarketingCard defines which image and audience should be shown for a particular
 * query
 */
class MarketingCard {
  companion object {
    /**
     * The name string must match the schema type name exactly, case included.
     */
    val type: ObjectType = ObjectType(name = "MarketingCard")
  }
}
