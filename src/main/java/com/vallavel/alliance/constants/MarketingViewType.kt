/*
 * Enumerates marketing display modes: single, multiple, or no display at all.
 */
package com.vallavel.alliance.constants

enum class MarketingViewType {
    SINGLE,
    MULTIPLE,
    NO_DISPLAY
}
