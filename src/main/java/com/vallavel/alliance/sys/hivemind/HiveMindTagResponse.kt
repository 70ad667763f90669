/*
 * The answer to getTags; the tag list itself may be null.
 */
package com.vallavel.alliance.sys.hivemind

data class HiveMindTagResponse(val tags: List<String>?)
