/*
 * Fills {prefix.field} placeholders in strings and string maps with values read by reflection from
 * objects in an items map. resolveParametersInString resolves one placeholder per pass through
 * resolveParameterWithItem, which tries a public getter and then a public field. It stops once no
 * brace segment holds a dot. The map variants change the given map in place and return it.
 */
package com.vallavel.alliance.sys.util

import com.google.common.base.CaseFormat
import org.apache.commons.lang3.StringUtils

object ReflectionUtil {
  const val USER_PARAM = "user"
  const val PERSONA_PARAM = "persona"
  
  /**
   * Only values that still hold a dotted brace segment are replaced. Only existing keys are
   * assigned, so looping over the keys while writing does not change the map's structure.
   */
  fun resolveParametersInMap(map : MutableMap<String, String>, items : Map<String, Any?> = HashMap<String, Any>()) : MutableMap<String, String> {
    map.keys.forEach {
      if(needToResolveParameters(map[it])) map[it] = resolveParametersInString(map[it], items)
    }
    return map
  }
  
  fun resolveParametersInMapNotNull(map : MutableMap<String, String?>, items : Map<String, Any?> = HashMap<String, Any>()) : MutableMap<String, String?> {
    map.keys.forEach {
      if(needToResolveParameters(map[it])) map[it] = resolveParametersInString(map[it], items)
    }
    return map
  }
  
  fun resolveParametersInString(value : String?, items : Map<String, Any?> = HashMap<String, Any>()) : String {
    if(value == null) return ""
    var finalString: String = value
    
    //resolve inline parameters from string
    while (needToResolveParameters(finalString)) {
      // Each pass takes the first brace pair. The part before the first dot, lowercased, is the
      // items key, and the part after the last dot is the field. With items {"article": a} where
      // a.getTitle() returns "Hi", "x{Article.title}" becomes "x{Hi}" and then "xHi".
      val inlineParam = StringUtils.substringBetween(finalString, "{", "}")
      val splitInlineParam = inlineParam?.split(".") ?: continue
      val param = splitInlineParam.first().toLowerCase()
      // A missing or null item resolves to an empty string, so the placeholder is removed rather
      // than kept.
      val resolvedParam = resolveParameterWithItem(items[param], splitInlineParam.last())
      finalString = StringUtils.replaceOnce(finalString.replaceFirst(inlineParam, resolvedParam), "{", "")
      finalString = StringUtils.replaceOnce(finalString, "}", "")
    }
    
    return finalString
  }
  
  fun needToResolveParameters(value : String?) : Boolean {
    if(value == null) return false
    if(value.contains("{") && value.contains("}")) {
      StringUtils.substringsBetween(value, "{", "}")?.let {
        for(inline in it) {
          if(inline.contains(".")) return@needToResolveParameters true
        }
      }
    }
    return false
  }
  
  fun needToResolveParameter(value : String) : Boolean {
    if(value.startsWith("{") && value.endsWith("}")) {
      StringUtils.substringBetween(value, "{", "}")?.let { return it.contains(".") }
    }
    return false
  }
  
  /**
   * Both "share_url" and "shareUrl" look up getShareUrl(). If that getter is missing, throws or
   * returns null, the public field with the exact given name is read, and any failure there yields
   * "".
   */
  fun resolveParameterWithItem(item: Any?, fieldName : String) : String {
    if(item == null) return ""
    
    //tries get method with either underscore or camel case
    when {
      fieldName.contains("_") -> { getValueByMethodUnderscores(item, fieldName)?.let { return it } }
      else -> { getValueByMethodCamel(item, fieldName)?.let { return it } }
    }
    
    //fallback method used directly get field
    return getValueByFieldName(item, fieldName)
  }
  
  fun getValueByMethodCamel(item: Any, fieldName: String): String? {
    val methodName = "get${CaseFormat.LOWER_CAMEL.to(CaseFormat.UPPER_CAMEL, fieldName)}"
    try {
      item.javaClass.getMethod(methodName)?.let { method ->
        method.isAccessible = true
        method.invoke(item)?.let {
          return it.toString()
        }
      }
      
      return null
    } catch (ex: Exception) {
      return null
    }
  }
  
  fun getValueByMethodUnderscores(item: Any, fieldName: String): String? {
    val methodName = "get${CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, fieldName)}"
    try {
      item.javaClass.getMethod(methodName)?.let { method ->
        method.isAccessible = true
        method.invoke(item)?.let {
          return it.toString()
        }
      }
      
      return null
    } catch (ex: Exception) {
      return null
    }
  }
  
  fun getValueByFieldName(item: Any, fieldName : String): String {
    try {
      item.javaClass.getField(fieldName).let { field ->
        field.isAccessible = true
        field.get(item)?.let {
          return it.toString()
        }
        return ""
      }
    } catch (ex: Exception) {
      return ""
    }
  }
}
