/*
 * Drives the gallery listing, gallery grid, photo pager and share helper through the app host.
 * openGallery launches to the main screen and opens a gallery by its title, tracked reads the
 * tracking state from the main store, and shared unpacks the last chooser intent the app sent out.
 * The tests check the grid's order and column count, the empty and error states, per-page tracking
 * in the pager, and the text, type and stream ShareHelper builds from an on_share_deeplink
 * template.
 */
package com.vallavel.alliance.components.media.galleries

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.chrisbanes.photoview.PhotoView
import com.vallavel.alliance.components.media.MediaListingFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.util.ShareHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GalleryJobTest : AppJobTest() {
    /**
     * This is read fresh from CoreModule.mainStore on every access. The !! makes a test fail at
     * once if no tracking state was recorded.
     */
    private val tracked get() = (CoreModule.mainStore.state as AppState).trackingState!!

    /** The text, type and image stream of the last share the app sent to the system's chooser. */
    private fun shared() = host.outside.last().let {
        assertEquals(Intent.ACTION_CHOOSER, it.action)
        // The getParcelableExtra overload that takes only a key is deprecated on newer API levels,
        // hence the suppression.
        @Suppress("DEPRECATION") val send = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        listOf(send.getStringExtra(Intent.EXTRA_TEXT), send.type, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.toString())
    }

    private fun openGallery(id: String) {
        launchToMainScreen()
        host.open("client-app://gallery_listing")
        host.tap(id)
    }

    @Test
    fun aGalleryShowsItsPhotosInOrderInTwoColumnsAndOneWithoutPhotosItsEmptyState() {
        openGallery("Opener in pictures")
        val grid = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<GalleryDetailFragment>().single()
        assertEquals(listOf("lio-g1-p1", "lio-g1-p2", "lio-g1-p3"), grid.mViewModel.results.value!!.map { (it as Photo).id })
        assertEquals(2, (host.top!!.findViewById<RecyclerView>(R.id.alliance_listview).layoutManager as GridLayoutManager).spanCount)
        // Exactly one medium request was made, and it asked for mediaType gallery. Any second
        // fetch would add another pair and fail this check.
        assertEquals(listOf("medium" to "gallery"), server.requests.filter { it.first == "medium" }.map { it.first to it.second["mediaType"] })

        host.back()
        host.tap("Empty stands")
        // This gallery has no photos, so it shows the same text as a load failure.
        assertTrue(screen, screen.contains("This content could not be loaded."))

        // a gallery that cannot be loaded stops loading and shows the same state
        host.back()
        // With the server stopped, the next gallery fails to load. A GONE indeterminate bar shows
        // that loading ended rather than hanging.
        server.stop()
        host.tap("Cheer squad photo day")
        assertTrue(screen, screen.contains("This content could not be loaded."))
        assertEquals(View.GONE, host.top!!.findViewById<View>(R.id.indeterminate_bar).visibility)
    }

    @Test
    fun aGridTapOpensThePhotoAndEachPageSwipedToIsTrackedAndSharesItsPhoto() {
        openGallery("Opener in pictures")
        // Child 1 is the second grid cell. The pager must therefore open at item 1, with tracking
        // and the view state's current photo both on lio-g1-p2.
        host.top!!.findViewById<RecyclerView>(R.id.alliance_listview).getChildAt(1).performClick()
        host.waitUntil { host.top is PhotoPagerActivity }
        val pager = host.top!!.findViewById<ViewPager>(R.id.pager)
        assertEquals(1, pager.currentItem)
        assertEquals("lio-g1-p2" to "Lions Photo", (tracked.contentItem as Photo).id to tracked.name)
        assertEquals("lio-g1-p2", (CoreModule.mainStore.state as AppState).viewState?.currentPhotoItem?.id)
        // the photo shows in the binding's PhotoView
        val page = (host.top as FragmentActivity).supportFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<PhotoDetailFragment>().single { it.mItem.id == "lio-g1-p2" }
        // The pager's fragment keeps one PhotoDetailFragment per page in its child manager. The
        // root's first child of p2's page is its PhotoView, and this polls until that view has an
        // image.
        host.waitUntil { ((page.view as ViewGroup).getChildAt(0) as PhotoView).drawable != null }
        assertTrue(((page.view as ViewGroup).getChildAt(0) as PhotoView).drawable != null)

        // Setting currentItem directly acts as the swipe. After settle, tracking must have moved
        // to p3 and the page shows "Photo 3".
        pager.currentItem = 2
        host.settle()
        assertEquals("lio-g1-p3", (tracked.contentItem as Photo).id)
        assertTrue(screen, screen.contains("Photo 3"))

        // Sharing the photo sends the image link as text, with type text/plain and no stream.
        host.tap("573")
        assertEquals(listOf("http://127.0.0.1:4001/images/media.png", "text/plain", null), shared())
    }

    @Test
    fun aScreenVideoAndAudioShareTheLinkBuiltFromTheItemAndNoShareUrlShowsTheToast() {
        launchToMainScreen()
        // the model page's top bar share: the viewed item's fields, its image kept beside the text type
        host.open("client-app://open_alliance_webview?component_lookup_key=lions_story&id=lio-a1&mediaType=article")
        host.tap("Share")
        // The article's top-bar share sends its page link as text plus its image URI as the
        // stream. Tracking records event share with id lio-a1.
        assertEquals(listOf("http://127.0.0.1:4001/pages/lio-a1.html", "text/plain", "http://127.0.0.1:4001/images/media.png"), shared())
        assertEquals("share lio-a1", "${tracked.event} ${tracked.id}")

        val share = Component().apply {
            configurations["on_share_deeplink"] = Configuration().apply {
                value = "client-app://media_share?share_url=http://127.0.0.1:4001/pages/{Media.id}.html&content_type={Media.mediaType}&analytics_id={Media.analyticsId}"
            }
        }
        // This gives lio-v1 a mediaUrl with a query of its own, for the later template that shares
        // {Media.mediaUrl}.
        @Suppress("UNCHECKED_CAST")
        (server.data["media"] as List<MutableMap<String, Any?>>).first { it["id"] == "lio-v1" }["mediaUrl"] = "http://127.0.0.1:4001/media/opener.mp4?quality=hd&start=10"
        host.open("client-app://video_listing")
        val video = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MediaListingFragment>().single()
            .mViewModel.results.value!!.filterIsInstance<Media>().first()
        ShareHelper.handleComponentShareItem(host.top!!, share, video)
        host.settle()
        // The video share has no stream. Tracking takes contentType video from the filled
        // content_type parameter.
        assertEquals(listOf("http://127.0.0.1:4001/pages/lio-v1.html", "text/plain", null), shared())
        assertEquals("share lio-v1 video", "${tracked.event} ${tracked.id} ${tracked.contentType}")
        host.open("client-app://audio_listing")
        val audio = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MediaListingFragment>().single()
            .mViewModel.results.value!!.filterIsInstance<Media>().first()
        // The same template used through the audio path fills {Media.mediaType} as audio for
        // lio-au1.
        ShareHelper.handleAudioShareItem(host.top!!, share, audio)
        host.settle()
        assertEquals("share lio-au1 audio", "${tracked.event} ${tracked.id} ${tracked.contentType}")
        // an item's link with a query of its own is shared whole
        share.configurations["on_share_deeplink"]!!.value = "client-app://media_share?share_url={Media.mediaUrl}&content_type=video"
        ShareHelper.handleComponentShareItem(host.top!!, share, video)
        host.settle()
        // Both quality and start survive, even though the filled value's & sits inside the
        // deeplink's own query.
        assertEquals(listOf("http://127.0.0.1:4001/media/opener.mp4?quality=hd&start=10", "text/plain", null), shared())

        // The template has no share_url, so nothing is sent. The count of outside intents stays at
        // sent and the error toast shows instead.
        val sent = host.outside.size
        share.configurations["on_share_deeplink"]!!.value = "client-app://media_share?content_type=video"
        ShareHelper.handleComponentShareItem(host.top!!, share, video)
        host.settle()
        assertTrue(screen, screen.contains("toast: There was an issue sharing this item.") && host.outside.size == sent)
    }
}
