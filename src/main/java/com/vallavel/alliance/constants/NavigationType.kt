/*
 * Holds string keys naming navigation link groups such as tabs and top bar links.
 */
package com.vallavel.alliance.constants

object NavigationType {

    const val TABS = "tabs"
    const val PRIMARY_SCREEN_NAVIGATIONS = "primary_in_screen_navigations"
    const val TOP_BAR = "top_bar_links"
    const val TOP_BAR_LEFT = "alt_links"
}
