/*
 * Maps content to one of seven tracking categories, either from a media type string or from a
 * content object's class. Both lookups return null when nothing matches, so callers must handle a
 * missing category.
 */
package com.vallavel.alliance.sys.redux.state

import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.models.interfaces.IContent

enum class TrackingContentType {
    video,
    audio,
    gallery,
    article,
    photo,
    game,
    player;

    companion object {
        /**
         * Matching is case-sensitive, so "Video" yields null; a null input never equals these
         * non-null literals and also yields null.
         */
        fun from(mediaType: String?): TrackingContentType? {
            var trackingContentType: TrackingContentType? = null
            if (mediaType.equals("player", ignoreCase = false)) {
                trackingContentType = player
            } else if (mediaType.equals("game", ignoreCase = false)) {
                trackingContentType = game
            } else if (mediaType.equals("media", ignoreCase = false)) {
                trackingContentType = article
            } else if (mediaType.equals("article", ignoreCase = false)) {
                trackingContentType = article
            } else if (mediaType.equals("photo", ignoreCase = false)) {
                trackingContentType = photo
            } else if (mediaType.equals("audio", ignoreCase = false)) {
                trackingContentType = audio
            } else if (mediaType.equals("video", ignoreCase = false)) {
                trackingContentType = video
            } else if (mediaType.equals("gallery", ignoreCase = false)) {
                trackingContentType = gallery
            }
            return trackingContentType
        }

        /**
         * Checks the class in the order Player, Game, Media, Photo, and the first match wins; a
         * null item or any other class yields null.
         */
        fun from(item: IContent?): TrackingContentType? {
            var trackingContentType: TrackingContentType? = null

            if (item is Player) {
                trackingContentType = player
            } else if (item is Game) {
                trackingContentType = game
            } else if (item is Media) {
                // Only audio, video, gallery and article media types map; any other media type
                // leaves the result null even though the item is Media.
                when (item.mediaType) {
                    MediaType.audio -> trackingContentType = audio
                    MediaType.video -> trackingContentType = video
                    MediaType.gallery -> trackingContentType = gallery
                    MediaType.article -> trackingContentType = article
                    else -> {}
                }
            } else if (item is Photo) {
                trackingContentType = photo
            }
            return trackingContentType
        }
    }
}
