/*
 * Shows the cheerleader roster as a two-column grid by filling in the hooks of
 * AllianceListFragment. It gets a CheerleaderRosterViewModel, builds the adapter on it, and passes
 * load, refresh and component calls to it. Results come back through the results LiveData and feed
 * the adapter and the loading and empty flags. Deep-link clicks arrive through onClickDeepLink.
 * getViewModel must assign mViewModel before any other hook reads it, since the field is lateinit.
 */
package com.vallavel.alliance.components.cheerleaders

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.vallavel.alliance.ui.views.decorations.GridItemEqualSpacingDecoration

class CheerleaderRosterFragment : AllianceListFragment() {

    lateinit var mViewModel: CheerleaderRosterViewModel

    override fun getViewModel() {
        mViewModel = ViewModelProvider(this).get(CheerleaderRosterViewModel::class.java)
    }

    override fun setupRecyclerLayoutManager() {
        val layoutManager = GridLayoutManager(activity, 2)

        // Person cells take one of the two columns, while marketing cards, headers and card groups
        // take both. For example, a position whose view type is list_item_header returns 2. Any
        // other type, or a null type when no adapter is attached, falls back to 1.
        layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = (mRecyclerView.adapter)?.getItemViewType(position)
                return when(viewType) {
                    R.layout.grid_item_cheerleader -> 1
                    R.layout.list_item_marketing_card,
                    R.layout.list_item_header,
                    R.layout.list_item_marketing_card_group,
                    R.layout.list_item_marketing_card_group_card -> 2
                    else -> 1
                }
            }
        }

        mRecyclerView.layoutManager = layoutManager
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun setupRecyclerDividers() {
        mRecyclerView.addItemDecoration(
            GridItemEqualSpacingDecoration.Builder(activity)
                .setSizeResId(R.dimen.divider_cheer_roster)
                .build()
        )
    }

    override fun setupAdapter() {
        // The adapter shares the view model with the fragment, so setupAdapter has to run after
        // getViewModel.
        mAdapter = CheerleaderRosterRecyclerAdapter(viewModel = mViewModel)
    }

    override fun refreshData() {
        mViewModel.refresh()
    }

    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    override fun setupViewModelListeners() {
        // Set internal data observers
        mViewModel.addInternalDataObserver(this)

        // Handle data results
        mViewModel.results.observe(this, Observer { list ->
            // Submit the new list to the adapter
            mAdapter.submitList(mViewModel.results.value)

            // Update isLoading and isEmpty flags
            binding.apply {
                isLoading = false
                // isEmpty is true for a null list as well as an empty one: null != false evaluates
                // to true.
                isEmpty = list?.isEmpty() != false
            }

            // Ensure that the loader is hidden if it's showing
            onRefreshComplete()
        })

        // Handle onClick
        mViewModel.onClickDeepLink.observe(this, Observer { uri ->
            if (uri != null) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // A null uri is ignored, so only a real deep link launches a VIEW intent.
                PackageUtils.safeLaunchIntent(context, intent)
            }
        })
    }

    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): CheerleaderRosterFragment = CheerleaderRosterFragment().apply { this.arguments = arguments }
    }
}
