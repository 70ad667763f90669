package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.EnumType

/**
 * Media content types
 */
enum class MediaType(val rawValue: String) {
  /**
   * Article based content
   */
  article("article"),
  
  /**
   * Article based content, with a focus on video first rendering
   */
  video("video"),
  
  /**
   * Used for audio content based stories, such as podcasts
   */
  audio("audio"),
  
  /**
   * A photo gallery display format
   */
  gallery("gallery"),
  
  /**
   * Catch-all for raw values outside article, video, audio and gallery.
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "MediaType"
    )
    
    /**
     * Case-sensitive match; "Video" or "podcast" return UNKNOWN__, never an exception.
     */
    fun safeValueOf(rawValue: String): MediaType {
      for (knownValue in values()) {
        if (knownValue.rawValue == rawValue) {
          return knownValue
        }
      }
      
      return UNKNOWN__
    }
    
    /**
     * Omits UNKNOWN__, so only real schema values are listed here.
     */
    fun knownValues(): Array<MediaType> = arrayOf(article, video, audio, gallery)
  }
}
