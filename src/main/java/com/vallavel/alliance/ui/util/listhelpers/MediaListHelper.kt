/*
 * Builds the visible labels, accessibility labels and visibility flags for media list items. Only
 * items that are `Media` instances get type-specific text. Any other `IMedia` falls back to the
 * article label, a title-only label or an empty string. Visible duration text comes from
 * `getFormattedDuration` in clock style, and spoken duration comes from `getMediaMetaInfo` in
 * spelled-out units. Both split a total number of seconds into hours, minutes and seconds with
 * `TimeUnit`. Localized strings come from `LanguageProvider`, except the no-duration fallbacks,
 * which come from `ResourceProvider`; the object keeps no state of its own.
 */
package com.vallavel.alliance.ui.util.listhelpers

import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.interfaces.IMedia
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.ui.util.ContentDescriptionHelper
import java.util.concurrent.TimeUnit

object MediaListHelper {

    /**
     * The description under the title, such as duration for video, article, or gallery
     */
    @JvmStatic
    fun getMediaTypeInformation(mediaItem: IMedia): String {
        return if (mediaItem is Media) {
            when (mediaItem.mediaType) {
                MediaType.article -> LanguageProvider.getString(R.string.article)
                MediaType.video -> getFormattedDuration(mediaItem)
                MediaType.audio -> getFormattedDuration(mediaItem)
                MediaType.gallery -> {
                    // With a `photoCount` of 12 this gives "12 " followed by the photos string; a
                    // null count leaves `numberOfImages` null, so only the photos string is shown.
                    val numberOfImages = mediaItem.photoCount?.let { "$it ${LanguageProvider.getString(R.string.photos)}" }
                    numberOfImages ?: LanguageProvider.getString(R.string.photos)
                }
                else -> LanguageProvider.getString(R.string.article)
            }
        } else {
            LanguageProvider.getString(R.string.article)
        }
    }

    /**
     * For a11y for card view
     */
    @JvmStatic
    fun getAccessibilityText(mediaItem: IMedia): String {
        return if (mediaItem is Media) {
            val sb = StringBuilder()

            // The media type is looked up by its enum `toString()` value as a string key, not by a
            // resource id.
            sb.append(LanguageProvider.getString(mediaItem.mediaType.toString()) + ". ")
            // For articles and other non-audio, non-video, non-gallery types the meta info is
            // empty, so this still appends a bare ". ".
            sb.append(getMediaMetaInfo(item = mediaItem) + ". ")
            sb.append(mediaItem.title + ". ")
            sb.append(mediaItem.timeSince + ".")

            // The author sentence is added only for a non-null, non-empty author, and its "By "
            // prefix is a fixed literal.
            if (!mediaItem.author.isNullOrEmpty()) {
                sb.append("By " + mediaItem.author + ".")
            }

            // Each field is ended with a period so the pieces are read as separate sentences, and
            // the whole text is tagged with the button trait.
            ContentDescriptionHelper.getTraitedLabel(sb.toString(), ContentDescriptionHelper.ADATrait.BUTTON)
        } else {
            // Meta info and author are read only from `Media`, so a plain `IMedia` gets just its
            // type, title and time since.
            val sb = java.lang.StringBuilder()
            sb.append(LanguageProvider.getString(mediaItem.mediaType.toString()) + ". ")
            sb.append(mediaItem.title + ". ")
            sb.append(mediaItem.timeSince + ".")

            ContentDescriptionHelper.getTraitedLabel(sb.toString(), ContentDescriptionHelper.ADATrait.BUTTON)
        }
    }

    /**
     * a11y when viewing media card details
     */
    @JvmStatic
    fun getDetailAccessibilityText(mediaItem: IMedia): String {
        return if (mediaItem is Media) {
            val sb = java.lang.StringBuilder()

            // The now-playing prefix is added only while this item is the one currently playing.
            if (mediaItem.isCurrentlyPlaying) {
                sb.append(LanguageProvider.getString(R.string.now_playing) + ".")
            }
            sb.append(mediaItem.title + ". ")
            sb.append(getMediaMetaInfo(item = mediaItem) + ". ")

            ContentDescriptionHelper.getTraitedLabel(sb.toString(), ContentDescriptionHelper.ADATrait.BUTTON)
        } else {
            ContentDescriptionHelper.getTraitedLabel(mediaItem.title + ".", ContentDescriptionHelper.ADATrait.BUTTON)
        }
    }


    @JvmStatic
    fun getTimeSinceField(mediaItem: IMedia): String {
        return if (mediaItem is Media) {
            if (!mediaItem.author.isNullOrEmpty()) {
                // Joins the time since and the author with " // " for display; a non-`Media` item
                // yields an empty field.
                mediaItem.timeSince + " // " + mediaItem.author
            } else {
                mediaItem.timeSince
            }
        } else {
            ""
        }
    }


    /**
     * Gets the formatted duration time for a video/audio media
     */
    @JvmStatic
    fun getFormattedDuration(item: Media): String {
        // Live items show the live label whatever their duration. For other items, the `return`
        // inside `let` leaves the function at once, so the `?:` fallback runs only when the
        // duration is null or 0.
        return if (item.isLive) {
            LanguageProvider.getString(R.string.live_now, true)
        } else {
            // A zero duration falls back to the default label
            item.duration?.takeIf { it != 0L }?.let { seconds ->
                return if (seconds >= 3600) {
                    // For 3725 seconds: hours = 1, minutes = 62 − 60 = 2, seconds = 3725 − 3720 =
                    // 5, giving "1:02:05".
                    String.format(
                            "%d:%02d:%02d",
                            TimeUnit.SECONDS.toHours(seconds),
                            TimeUnit.SECONDS.toMinutes(seconds)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds)),
                            TimeUnit.SECONDS.toSeconds(seconds)
                                    - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))
                    )
                } else {
                    // For 125 seconds: minutes = 2, seconds = 125 − 120 = 5, giving "2:05";
                    // minutes are not zero-padded.
                    String.format(
                            "%d:%02d",
                            TimeUnit.SECONDS.toMinutes(seconds),
                            TimeUnit.SECONDS.toSeconds(seconds)
                                    - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))
                    )
                }
            } ?: getDefaultDuration(item)
        }
    }

    /**
     * Gets the default label used when the media has no duration
     */
    private fun getDefaultDuration(item: Media): String {
        // Only video and audio have a fallback label; every other type gets an empty string.
        return when (item.mediaType) {
            MediaType.video -> ResourceProvider.getString(R.string.video)
            MediaType.audio -> ResourceProvider.getString(R.string.audio)
            else -> ""
        }
    }

    /**
     * Gets the "now playing" label for the media list item
     */
    @JvmStatic
    fun getNowPlayingLabel(item: Media): String {
        // Audio gets the now-playing label whether or not it is playing. For video, currently
        // playing is checked before up next, so an item with both flags shows now playing.
        return if (item.mediaType == MediaType.audio) {
            LanguageProvider.getString(R.string.now_playing)
        } else if (item.mediaType == MediaType.video && item.isCurrentlyPlaying) {
            LanguageProvider.getString(R.string.now_playing)
        } else if (item.mediaType == MediaType.video && item.isUpNext) {
            LanguageProvider.getString(R.string.up_next)
        } else {
            ""
        }
    }

    /**
     * Gets whether the "now playing" text should display.
     */
    @JvmStatic
    fun shouldShowNowPlaying(item: Media): Boolean {
        // The same rules decide visibility: video shows when playing or up next, audio only when
        // playing, and all other types never.
        return when (item.mediaType) {
            MediaType.video -> {
                when {
                    item.isCurrentlyPlaying -> true
                    item.isUpNext -> true
                    else -> false
                }
            }
            MediaType.audio -> {
                item.isCurrentlyPlaying
            }
            else -> {
                false
            }
        }
    }

    @JvmStatic
    fun shouldShowLiveTagBackground(item: IMedia): Boolean {
        // A non-`Media` item is never treated as live.
        return if (item is Media) {
            item.isLive
        } else {
            false
        }
    }

    fun canMediaBeMarkedAsUpNext(media: Media): Boolean {
        // Media without access tags can always be marked; tagged media depends on the SSO access
        // check for the current user.
        return !media.hasAccessTags()
                || media.hasAccessTags() && SSOProvider.userHasAccessToMedia(UserProvider.user, media)
    }

    /**
     * Gets the duration or number of photos, in string format, for accessibility.
     */
    private fun getMediaMetaInfo(item: Media): String {
        val sb: StringBuilder = java.lang.StringBuilder()
        if (item.mediaType == MediaType.audio || item.mediaType == MediaType.video) {
            // A null duration counts as 0.
            val seconds: Long = item.duration ?: 0
            val hours: Long = TimeUnit.SECONDS.toHours(seconds)
            val minutes: Long = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds))
            val secs: Long = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))

            // For 7325 seconds this builds "2 hours, 2 minutes, 5 seconds". Zero hours or minutes
            // are skipped, but a seconds part is always appended, so a zero duration still yields
            // "0" plus the seconds string.
            if (hours == 1L) {
                sb.append("$hours " + LanguageProvider.getString(R.string.hour) + ", ")
            } else if (hours > 1)
                sb.append("$hours " + LanguageProvider.getString(R.string.hours) + ", ")
            if (minutes == 1L) {
                sb.append("$minutes " + LanguageProvider.getString(R.string.minutes) + ", ")
            } else if (minutes > 1)
                sb.append("$minutes " + LanguageProvider.getString(R.string.minutes) + ", ")
            if (secs == 1L) {
                sb.append("$secs " + LanguageProvider.getString(R.string.second))
            } else if (secs != 1L)
                sb.append("$secs " + LanguageProvider.getString(R.string.seconds))
        } else if (item.mediaType == MediaType.gallery) {
            // A null photo count leaves only the photos string.
            sb.append((item.photoCount?.let { "$it " } ?: "") +
                    LanguageProvider.getString(R.string.photos))
        }

        // Types other than audio, video and gallery return an empty string.
        return sb.toString()
    }
}
