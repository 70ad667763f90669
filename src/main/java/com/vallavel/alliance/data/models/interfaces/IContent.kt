/*
 * Declares content with a mutable id, optional accessibility text and a hidden flag that defaults
 * to false.
 */
package com.vallavel.alliance.data.models.interfaces

interface IContent : Trackable {

    var id: String

    val accessibilityText: String?

    val isHidden: Boolean
        get() = false
}
