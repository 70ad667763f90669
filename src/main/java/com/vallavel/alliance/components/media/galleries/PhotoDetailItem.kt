/*
 * Holds one photo page's id, title, image url and caption.
 */
package com.vallavel.alliance.components.media.galleries

data class PhotoDetailItem(
    val id: String = "0",
    val title: String? = "Photo",
    val url: String? = "",
    val caption: String? = "Photo caption"
)
