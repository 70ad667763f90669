/*
 * Resolves display strings in two stages: brace placeholders first through ReflectionUtil, then
 * parenthesised translation keys through LanguageProvider. A key is text between ( and ) that is
 * alphanumeric once underscores are removed, so "(share_button)" is translated while "(a b)" stays
 * as written.
 */
package com.vallavel.alliance.sys.util

import com.vallavel.alliance.sys.providers.LanguageProvider
import org.apache.commons.lang3.StringUtils

object StringProvider {
  const val TRANSLATION_START = "("
  const val TRANSLATION_END = ")"
  
  /**
   * A null value gives an empty string.
   */
  fun resolveString(value : String?, items : MutableMap<String, Any> = HashMap<String, Any>()) : String {
    return value?.let { resolveTranslationsInString(ReflectionUtil.resolveParametersInString(value, items)) } ?: ""
  }
  
  //TODO possibly move to language provider
  fun resolveTranslationsInString(resolveString : String?) : String {
    if(resolveString == null) return ""
    var finalString: String = resolveString
    
    //resolve inline translation parameters from string
    while (needToResolveParameters(finalString, TRANSLATION_START, TRANSLATION_END)) {
      // Keys are resolved left to right, one per pass. A translation that itself contains a key is
      // resolved in a later pass, and the loop ends only when no key remains.
      val translationParam = StringUtils.substringsBetween(finalString, TRANSLATION_START, TRANSLATION_END)
        .first { StringUtils.isAlphanumeric(it.replace("_","")) }
      // This replaces the first parenthesised key, parentheses included, with its translation.
      finalString = StringUtils.replaceOnce(finalString, TRANSLATION_START + translationParam + TRANSLATION_END, LanguageProvider.getString(translationParam))
    }
    
    return finalString
  }
  
  private fun needToResolveParameters(value : String, paramStart : String = TRANSLATION_START, paramEnd : String = TRANSLATION_END) : Boolean {
    if(value.contains(paramStart) && value.contains(paramEnd)) {
      StringUtils.substringsBetween(value, paramStart, paramEnd)?.let {
        for(inline in it) {
          if(StringUtils.isAlphanumeric(inline.replace("_",""))) return@needToResolveParameters true
        }
      }
    }
    return false
  }
}
