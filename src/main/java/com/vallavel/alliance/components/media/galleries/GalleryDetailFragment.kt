/*
 * Shows one gallery's photos in a two-column grid and opens PhotoPagerActivity when a photo is
 * tapped. The gallery id comes from the arguments and goes into GalleryDetailViewModel. The view
 * model loads the gallery, fills results and emits a deep link on photo clicks. This fragment only
 * observes those values and renders them.
 */
package com.vallavel.alliance.components.media.galleries

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.vallavel.alliance.ui.views.decorations.GridItemEqualSpacingDecoration

import timber.log.Timber

class GalleryDetailFragment : AllianceListFragment() {

    /**
     * Stays "0" when the arguments have no gallery_id, and "0" is then the id that gets loaded.
     */
    var mGalleryId: String = "0"

    lateinit var mViewModel: GalleryDetailViewModel

    override fun handleArguments() {
        super.handleArguments()

        arguments?.apply {
            mGalleryId = getString("gallery_id", "0")
        }
    }

    override fun loadData() {
        mViewModel.loadData()
        mRecyclerView.layoutManager = GridLayoutManager(activity, 2)
        mRecyclerView.addItemDecoration(
            GridItemEqualSpacingDecoration.Builder(activity)
                .setSizeResId(R.dimen.divider_article)
                .build()
        )
    }

    override fun getViewModel() {
        // init captures mGalleryId as it stands, so handleArguments has to have run first or
        // gallery "0" is loaded.
        mViewModel = ViewModelProvider(this).get(GalleryDetailViewModel::class.java)
            .init(mGalleryId)
        // Set from a callback, so it only takes effect when the persona is delivered.
        AppPersonaProvider.getCurrentPersona { persona ->
            mViewModel.setFilterKey(persona.lookupKey)
        }
    }

    override fun setupAdapter() {
        mAdapter = GalleryRecyclerAdapter(
            viewModel = mViewModel
        )
    }

    override fun setupScrollHelper() {
        Timber.i("Gallery Scroll Helper Not Attached")
    }

    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    override fun setupViewModelListeners() {
        mViewModel.apply {
            addInternalDataObserver(this@GalleryDetailFragment)

            // Any emission, null included, ends loading; null or an empty list shows the empty
            // state.
            results.observe(this@GalleryDetailFragment, Observer { list ->
                mAdapter.submitList(mViewModel.results.value)
                binding.isLoading = false
                binding.isEmpty = (list == null || list.isEmpty())
            })
            onClickDeepLink.observe(this@GalleryDetailFragment, Observer { deepLink ->
                deepLink?.let {
                    // The deep link carries only the photo id. The extras add the gallery id and
                    // the photo_detail component key, which PhotoPagerActivity uses to choose its
                    // page.
                    val intent = Intent(context, PhotoPagerActivity::class.java)
                    intent.putExtra("gallery_id", this@GalleryDetailFragment.mGalleryId)
                    intent.putExtra("photo_id", it.toString())
                    intent.putExtra("component_key", "photo_detail")
                    startActivity(intent)
                }
            })
        }
    }

    /**
     * No tracking here; the view model dispatches view tracking when the gallery loads.
     */
    override fun trackViewed() {}

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()): GalleryDetailFragment {
            val galleryDetailFragment = GalleryDetailFragment()
            galleryDetailFragment.arguments = args
            return galleryDetailFragment
        }
    }

}
