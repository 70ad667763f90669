package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * An AWS Date and Time custom scalar type.
 */
class AWSDateTime {
  /**
   * Maps the schema scalar to kotlin.Any, so values carry no narrower Kotlin type.
   */
  companion object {
    val type: CustomScalarType = CustomScalarType("AWSDateTime", "kotlin.Any")
  }
}
