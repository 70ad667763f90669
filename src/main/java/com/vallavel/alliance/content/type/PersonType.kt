package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.EnumType

/**
 * The type representing the Position of a person
 */
enum class PersonType(val rawValue: String) {
  /**
   * Represents the cheerleader person type
   */
  cheerleader("cheerleader"),
  
  /**
   * Represents a coach
   */
  coach("coach"),
  
  /**
   * Catch-all for raw values other than cheerleader and coach.
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "PersonType"
    )
    
    /**
     * Case-sensitive match; "Coach" or "player" return UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): PersonType {
      for (knownValue in values()) {
        if (knownValue.rawValue == rawValue) {
          return knownValue
        }
      }
      
      return UNKNOWN__
    }
    
    /**
     * Omits UNKNOWN__, unlike values().
     */
    fun knownValues(): Array<PersonType> = arrayOf(cheerleader, coach)
  }
}
