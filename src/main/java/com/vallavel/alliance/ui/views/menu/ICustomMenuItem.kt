package com.vallavel.alliance.ui.views.menu

/**
 * A toolbar menu item view: an icon found by drawable name, tinted, that opens a deep link.
 */
interface ICustomMenuItem {
    var mDeepLink: String?
    var tintColor: Int?
    fun setIdentifier(identifier: String?)
    fun setDeepLink(link: String?)
}
