package com.vallavel.alliance.sys.providers.constants

/**
 * Static tracking action keys.
 */
object StaticTrackingAction {
    /**
     * The value is capitalised "Menu", unlike the lowercase key constants.
     */
    const val MENU = "Menu"
}
