/*
 * Media categories a listing can be filtered by; EVENT and HIGHLIGHT have no dedicated view model.
 */
package com.vallavel.alliance.components.media

enum class ArticleType {
    ALL,
    ARTICLE,
    VIDEO,
    AUDIO,
    GALLERY,
    EVENT,
    HIGHLIGHT
}
