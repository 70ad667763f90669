/*
 * Renders one pager page for a single photo through data binding. The photo's fields travel in the
 * argument bundle under id, title, url and caption. create fills mItem at once. onCreateView
 * rebuilds it from arguments when it is unset, as for an instance the framework recreates without
 * create.
 */
package com.vallavel.alliance.components.media.galleries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.PagerItemPhotoDetailBinding
import com.vallavel.alliance.ui.fragments.AllianceFragment

class PhotoDetailFragment : AllianceFragment() {

    lateinit var pagerItemPhotoDetailBinding: PagerItemPhotoDetailBinding
    lateinit var mItem: PhotoDetailItem

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        pagerItemPhotoDetailBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.pager_item_photo_detail,
            container,
            false)
        // A lateinit field is not restored with the fragment, but its arguments bundle is.
        if (!this::mItem.isInitialized) {
            mItem = itemOf(arguments ?: Bundle())
        }
        pagerItemPhotoDetailBinding.item = mItem
        mRootViewGroup = pagerItemPhotoDetailBinding.root

        return mRootViewGroup
    }

    override fun viewResumed() {}

    companion object {

        fun create(args: Bundle = Bundle()): PhotoDetailFragment {
            val photoDetailFragment = PhotoDetailFragment()
            photoDetailFragment.arguments = args
            photoDetailFragment.mItem = itemOf(args)

            return photoDetailFragment
        }

        /**
         * A missing id becomes "0", but missing strings pass null rather than the PhotoDetailItem
         * defaults.
         */
        private fun itemOf(args: Bundle) = PhotoDetailItem(
            args.getString("id") ?: "0",
            args.getString("title"),
            args.getString("url"),
            args.getString("caption")
        )
    }


}
