/*
 * Maps GraphQL LanguageCode strings to Kotlin constants, turning any unmatched string into
 * UNKNOWN__.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.EnumType

/**
 * Language codes as defined by ISO 639-1
 */
enum class LanguageCode(val rawValue: String) {
  /**
   * English
   */
  en("en"),
  
  /**
   * French
   */
  fr("fr"),
  
  /**
   * Spanish
   */
  es("es"),
  
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "LanguageCode"
    )
    
    /**
     * Case-sensitive scan of every constant: "fr" returns fr, while "FR" or "de" fall through to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): LanguageCode {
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
    fun knownValues(): Array<LanguageCode> = arrayOf(en, fr, es)
  }
}
