/*
 * Turns several kinds of query result item into a client-side media model that lists and players
 * can read. `box` first picks the shared media fragment out of the item by its type, then copies
 * its fields into a new `Media` and parses its ISO 8601 date strings. It then sets the live and
 * in-progress flags from the current clock, and last builds the accessibility text and photo list
 * from the filled-in instance. Display values such as `timeSince`, `mediaTypeIcon` and
 * `contentIsLocked` are worked out again on each read from the stored fields and the language, SSO
 * and user providers.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.AllMediaQuery
import com.vallavel.alliance.content.MediaQuery
import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.SearchMediaQuery
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.interfaces.IMedia
import com.vallavel.alliance.data.models.interfaces.Trackable
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.ui.util.DateUtil
import com.vallavel.alliance.ui.util.listhelpers.MediaListHelper
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

class Media : IMedia, Trackable {
    override var id = ""
    override var title: String? = null
    /**
     * Backed by a private value that only `box` fills, so instances made through either
     * constructor keep an empty string here.
     */
    override val accessibilityText: String
        get() = accessibilityTextValue
    override var mediaType: MediaType = MediaType.article
    var vastUrl: String? = ""
        private set
    var deeplinkUrl: String? = ""
        private set
    var mediaUrl: String? = ""
        private set
    private var isPinned = false
    var webUrl: String? = ""
    var mobileWebUrl: String? = ""

    var duration: Long? = 0L
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    var isLive = false
    var isInProgress = false
    var isUpNext = false
    var isCurrentlyPlaying = false
    var photoCount: String? = null
    var photos: List<Photo>? = null
    var accessTags: List<String>? = null
    var excludeFromList = false
    override fun hasAccessTags(): Boolean {
        return !accessTags.isNullOrEmpty()
    }

    override fun contentIsLocked(): Boolean {
        // Media without access tags is never locked, and the SSO check is then not called at all;
        // with tags it is locked unless the current user is granted access.
        return hasAccessTags() && !SSOProvider.userHasAccessToMedia(UserProvider.user, this)
    }

    var sourceId: String? = null
        private set
    var author: String? = null
        private set
    var filterByKey: String? = null
        private set
    private var accessibilityTextValue: String = ""
    private var urlValue: String? = ""
    private var languageCode: LanguageCode? = LanguageCode.en
    private var startsAt: Date? = null
    private var endsAt: Date? = null
    private var imageUrlValue: String? = null
    /**
     * Starts as the moment of construction; `box` replaces it with the parsed publish date.
     */
    private var publishedAt = Date()
    /**
     * A null stored URL is read as an empty string.
     */
    override val imageUrl: String?
        get() = imageUrlValue ?: ""

    constructor()

    /**
     * Leaves URLs, dates, photos and live flags at their defaults; note that `duration` defaults
     * to null here, while the property itself starts at 0.
     */
    constructor(
        id: String,
        title: String = "",
        mediaType: MediaType = MediaType.article,
        isPinned: Boolean = false,
        duration: Long? = null
    ) {
        this.id = id
        this.title = title
        this.mediaType = mediaType
        this.isPinned = isPinned
        this.duration = duration
    }

    /**
     * In French the absolute date is shown with the Canadian French locale, for example weekday,
     * day, month and 24-hour time; any other language gets a relative "time ago" string built from
     * epoch milliseconds.
     */
    override val timeSince: String get() {
        try {
            return if (LanguageProvider.currentLanguage.equals("fr", ignoreCase = true)) {
                DateUtil.getOutputDateString(
                    publishedAt,
                    "EEEE d MMMM HH:mm",
                    Locale.CANADA_FRENCH
                )
            } else {
                DateUtil.getTimeAgo(publishedAt.time)
            }
        } catch (ex: Exception) {
            // If formatting throws, the raw `Date.toString()` form is shown instead.
            return publishedAt.toString()
        }
    }

    /**
     * Any `MediaType` value without its own branch falls back to the article icon.
     */
    override val mediaTypeIcon: Int get() {
        when (mediaType) {
            MediaType.video -> return R.drawable.ic_media_video
            MediaType.audio -> return R.drawable.ic_media_audio
            MediaType.article -> return R.drawable.ic_media_article
            MediaType.gallery -> return R.drawable.ic_media_gallery
            else -> return R.drawable.ic_media_article
        }
    }

    /**
     * Returns `webUrl`, not `urlValue`, although `box` fills both from the same fragment field.
     */
    val url: String?
        get() = webUrl

    override val isHidden: Boolean get() {
        return false
    }

    companion object {
        @JvmStatic
        fun box(pItem: Any?): Media? {

            // An item type that is not supported gives a null fragment, so the `run` block is
            // skipped and `box` returns null.
            val fragment: MediaFragment? = getFragmentFromItem(pItem)
            val media = fragment?.run {
                val pMedia = Media()
                pMedia.id = this.id.toString()
                pMedia.sourceId = this.id.toString()
                pMedia.title = this.title
                pMedia.imageUrlValue = this.imageUrl
                pMedia.languageCode = this.languageCode
                pMedia.urlValue = this.webUrl ?: ""
                pMedia.deeplinkUrl = this.deeplinkUrl ?: ""

                pMedia.vastUrl = this.vastUrl ?: ""
                pMedia.mediaUrl = this.mediaUrl ?: ""
                pMedia.mediaType = this.mediaType
                pMedia.publishedAt =
                    DateUtil.parseISO8601Date(publishedAt)
                pMedia.analyticsTitle = this.analyticsTitle
                pMedia.analyticsId = this.analyticsId
                pMedia.author = null
                // A missing count becomes "0"; a count of 12 is stored as "12".
                pMedia.photoCount = (this.photoCount ?: 0).toString()
                pMedia.author = this.author
                pMedia.webUrl = this.webUrl
                pMedia.mobileWebUrl = this.mobileWebUrl
                pMedia.accessTags = this.accessTags?.filterNotNull()
                // Both bounds are needed; if only one is present the item is not marked live and
                // both dates stay null.
                if (this.startsAt != null && this.endsAt != null) {
                    pMedia.startsAt = DateUtil.parseISO8601Date(startsAt)
                    pMedia.endsAt = DateUtil.parseISO8601Date(endsAt)
                    pMedia.isLive = true
                    val currentTime: Date =
                        Calendar.getInstance().getTime()
                    // Worked out once at boxing time and never refreshed. With a 10:00–11:00
                    // window, boxing at 10:30 gives true and boxing at 11:30 gives false. `after`
                    // and `before` are strict, so the exact start or end instant counts as not in
                    // progress.
                    pMedia.isInProgress =
                        currentTime.after(pMedia.startsAt) && currentTime.before(pMedia.endsAt)
                }
                try {
                    // If this conversion throws, the duration falls back to 0.
                    pMedia.duration = this.duration?.toLong()
                } catch (ex: Exception) {
                    pMedia.duration = 0L
                }
                // Must run after all fields above are set, because the helper reads them from the
                // instance.
                pMedia.accessibilityTextValue = MediaListHelper.getAccessibilityText(pMedia)
                // Live media that is not currently running is hidden from lists
                if (pMedia.isLive && !pMedia.isInProgress) {
                    pMedia.excludeFromList = true
                }

                if (photos != null) {
                    // Runs after the analytics fields are set, so each photo receives the
                    // gallery's analytics context.
                    pMedia.photos = loadPhotos(photos, pMedia)
                }
                pMedia
            }

            return media ?: null
        }

        @JvmStatic
        private fun loadPhotos(photos: MediaFragment.Photos?, media: Media): List<Photo> {
            // Gallery analytics title and id are passed to the photo converter, with empty strings
            // standing in for nulls.
            val map: Map<String, Any> = mutableMapOf(
                "galleryAnalyticsTitle" to (media.analyticsTitle ?: ""),
                "galleryAnalyticsId" to (media.analyticsId ?: ""),
            )
            // Any converted element that is not a `Photo` is dropped, so a null or empty photo
            // source gives at most an empty list.
            return ConversionUtil.boxList(photos?.items, map).filterIsInstance<Photo>()
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): MediaFragment? {
            // All four supported query shapes expose the same media fragment; anything else yields
            // null.
            when (mItem) {
                is MediumQuery.GetMedia -> return mItem.mediaFragment
                is MediaQuery.Item -> return mItem.mediaFragment
                is AllMediaQuery.Item -> return mItem.mediaFragment
                is SearchMediaQuery.Item -> return mItem.mediaFragment
                else -> return null
            }
        }
    }
}
