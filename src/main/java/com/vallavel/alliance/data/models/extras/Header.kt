package com.vallavel.alliance.data.models.extras

/**
 * A list section header; the keys name the colours of its text and background.
 */
class Header(
    private val text: String,
    val textColorKey: String,
    val backgroundColorKey: String
) {
    fun getText(): String = text

    override fun toString(): String = text
}
