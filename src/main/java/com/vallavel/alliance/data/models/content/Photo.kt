/*
 * Builds Photo models from media query items and supplies the fields that the content and tracking
 * interfaces read. The companion box function copies the embedded photo fragment's values into a
 * new Photo, then adds optional gallery analytics values from a metadata map. accessibilityText is
 * computed each time it is read, so it always reflects the current caption and title.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.models.interfaces.Trackable
import com.vallavel.alliance.sys.providers.LanguageProvider

public class Photo : Trackable, IContent {

    companion object {
        @JvmStatic
        fun box(pItem: Any?, metadata: Map<String, Any> = mutableMapOf()): Photo? {
            // Any input that is not a MediaFragment.Item, including null, yields null.
            val item = pItem as? MediaFragment.Item ?: return null
            // An item without a photo fragment also yields null. Gallery values are set only when
            // the metadata entry exists and is a String, so a missing key or a value of another
            // type leaves the field null.
            return item.photoFragment?.let { photoFragment ->
                return Photo().apply {
                    id = photoFragment.id
                    title = photoFragment.title
                    imageUrl = photoFragment.imageUrl
                    caption = photoFragment.caption
                    orderBy = photoFragment.orderBy
                    analyticsId = photoFragment.analyticsId
                    analyticsTitle = photoFragment.analyticsTitle
                    mediaId = photoFragment.mediaId
                    (metadata["galleryAnalyticsTitle"] as? String)?.let { galleryAnalyticsTitle = it }
                    (metadata["galleryAnalyticsId"] as? String)?.let { galleryAnalyticsId = it }
                }
            }
        }
    }

    override var id: String = ""
    var title: String? = null
    var imageUrl: String? = null
    var caption: String? = null
    var orderBy: Int = 0
    var sourceId: String? = null
    var mediaSourceId: String? = null
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    var mediaId: String? = null
    var galleryAnalyticsTitle: String? = null
    var galleryAnalyticsId: String? = null

    override val isHidden: Boolean
        get() {
            return false // TODO Figure out what needs to have hidden identifier for alliance
        }

    override val accessibilityText: String?
        get() {
            // Falls back from caption to title to the localized caption_unavailable string, and an
            // empty string counts as missing. For example, caption "" with title "Sunset" yields
            // "Sunset".
            return if (!caption.isNullOrEmpty()) {
                caption
            } else if (!title.isNullOrEmpty()) {
                title
            } else {
                LanguageProvider.getString(R.string.caption_unavailable)
            }
        }
}
