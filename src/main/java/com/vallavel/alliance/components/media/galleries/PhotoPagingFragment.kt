/*
 * Shows a gallery's photos in a swipeable pager, one detail page per photo, opening at a requested
 * photo. handleArguments reads the gallery and photo ids, observes the gallery view model's
 * results and turns each Photo into a detail fragment and a title, which the inner adapter serves
 * to the pager. Each time a photo becomes current, a UserViewedPhoto action and an analytics
 * action go to the main store. The page-change listener sends them when the page moves, and
 * setDisplayedPosition sends them when it does not. onDestroy clears the viewed photo.
 */
package com.vallavel.alliance.components.media.galleries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentEmptyPagerBinding
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedPhoto
import com.vallavel.alliance.sys.redux.state.TrackingContentType
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.util.MenuHelper
import timber.log.Timber

class PhotoPagingFragment : AllianceFragment() {
    lateinit var binding : FragmentEmptyPagerBinding
    lateinit var mViewPager: ViewPager

    private lateinit var galleryDetailViewModel : GalleryDetailViewModel
    private lateinit var mTitleList: MutableList<String>
    private lateinit var mPagerAdapter: PagerFragmentAdapter
    private lateinit var mFragments: MutableList<PhotoDetailFragment>
    private var mPhotoList: List<Photo>? = null

    /**
     * Falls back to "0" when the argument is absent; it is compared against each fragment's item
     * id to choose the opening page.
     */
    private var currentPhotoId: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleList = arrayListOf()
        mFragments = ArrayList()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_empty_pager, container, false)
        // Shows the loading state until the first results arrive in the observer.
        binding.isLoading = true
        binding.isEmpty = false
        mRootViewGroup = binding.root
        mViewPager = mRootViewGroup.findViewById(R.id.pager)
        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPagerAdapter = PagerFragmentAdapter(childFragmentManager)
        mViewPager.adapter = mPagerAdapter

        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // getOrNull returns null for a position with no photo, so nothing is dispatched
                // for it.
                val photo: Photo? = mPhotoList?.getOrNull(position)

                photo?.let {
                    CoreModule.mainStore.dispatchMainThread(UserViewedPhoto(photo))
                    trackPhotoView(photo)
                }
            }
        })
    }

    override fun handleArguments() {
        super.handleArguments()
        mComponent = ComponentProvider.personaComponent("gallery_photo_detail")

        arguments?.let {
            val galleryId = it.getString("gallery_id", "0")
            galleryDetailViewModel = getGalleryDetailViewModel(galleryId)

            currentPhotoId = it.getString("photo_id", "0")

            galleryDetailViewModel.addInternalDataObserver(this)
            // The observer is bound to this fragment's lifecycle, so it runs only once the
            // fragment is started. By then onViewCreated has set up the binding and the pager
            // adapter that the callback uses.
            galleryDetailViewModel.results.observe(this, Observer { galleries ->
                val photoList: List<Photo>? = galleries?.filterIsInstance<Photo>()

                loadPhotos(photoList)

                // Gives -1 when no fragment matches; getOrNull(-1) is then null, so no view is
                // dispatched from setDisplayedPosition.
                val indexPosition = mFragments.indexOfFirst { fragment -> fragment.mItem.id == currentPhotoId }

                setDisplayedPosition(indexPosition)

                binding.isLoading = false
                // Uses the unfiltered results, so results containing no Photo still count as
                // non-empty.
                binding.isEmpty = galleries == null || galleries.isEmpty()

                // Stop observing once photos have been loaded
                if (photoList?.isNotEmpty() == true) {
                    // loadPhotos appends without clearing, so a later emission would duplicate
                    // every page; removing the observer after the first non-empty list prevents
                    // that.
                    galleryDetailViewModel.results.removeObservers(this)
                }
            })
            galleryDetailViewModel.loadData()
        }
    }

    private fun setDisplayedPosition(position: Int) {
        val previousItem = mViewPager.currentItem
        // A position at or past the page count falls back to 0; with 5 pages, position 7 shows
        // page 0.
        mViewPager.currentItem = if (position < mPagerAdapter.count) position else 0

        // When the item changes, onPageSelected has already dispatched and tracked the photo.
        if (mViewPager.currentItem != previousItem) {
            return
        }

        // Setting the page to the one already showing fires no onPageSelected, so the view is
        // dispatched here instead.
        val photo: Photo? = mPhotoList?.getOrNull(position)

        photo?.let {
            CoreModule.mainStore.dispatchMainThread(UserViewedPhoto(photo))
            trackPhotoView(photo)
        }
    }

    /**
     * A null list is ignored. Fragments and titles are appended in the same order, so index i of
     * mFragments, mTitleList and mPhotoList refers to the same photo.
     */
    private fun loadPhotos(photoList: List<Photo>?) {
        photoList?.let {
            mPhotoList = photoList
            for (photo in photoList) {
                val arguments = Bundle()
                arguments.putString("id", photo.id)
                arguments.putString("title", photo.title)
                arguments.putString("url", photo.imageUrl)
                arguments.putString("caption", photo.caption)

                Timber.d(photo.id.toString())

                // A null title is stored as empty so the title list stays aligned with the
                // fragment list.
                val photoTitle = photo.title ?: ""

                mTitleList.add(photoTitle)
                mFragments.add(PhotoDetailFragment.create(arguments))
            }
            // Makes the pager read getCount again so the new pages appear.
            mPagerAdapter.notifyDataSetChanged()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        MenuHelper.createPhotoDetailShareMenuItem(context, menu)
    }

    private fun getGalleryDetailViewModel(id: String): GalleryDetailViewModel {
        // The view model is scoped to this fragment, so a recreated view reuses the same instance.
        return ViewModelProvider(this).get(GalleryDetailViewModel::class.java).init(id, false)
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; neighbouring pages stay
     * at STARTED.
     */
    private inner class PagerFragmentAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getPageTitle(position: Int): CharSequence {
            return if (position < mTitleList.size) mTitleList[position] else ""
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): AllianceFragment {
            return mFragments[position]
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dispatching null clears the viewed photo from the store when the pager goes away.
        CoreModule.mainStore.dispatchMainThread(UserViewedPhoto(null))
    }

    override fun viewResumed() {
    }

    fun trackPhotoView(photo: Photo) {
        // Analytics are sent only when handleArguments has set mComponent; its trackingName is
        // sent with the photo.
        mComponent?.let {
            CoreModule.mainStore.dispatchMainThread(ContentViewedAnalyticsAction(photo.analyticsId, it.trackingName, photo.analyticsTitle, TrackingContentType.photo, mComponent, photo))
        }
    }

    override fun trackViewed() {
        // Per-photo tracking happens in trackPhotoView, so the generic screen tracking is skipped.
        Timber.v("TrackViewed called on Photo Detail. Ignoring.")
    }

    companion object {
        /**
         * With the default empty bundle, both ids fall back to "0" in handleArguments.
         */
        fun create(args: Bundle = Bundle()): PhotoPagingFragment {
            val fragment = PhotoPagingFragment()

            fragment.arguments = args

            return fragment
        }
    }
}
