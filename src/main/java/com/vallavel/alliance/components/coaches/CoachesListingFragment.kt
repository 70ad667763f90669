/*
 * Shows coaches as a single-column list with horizontal dividers, using the same
 * AllianceListFragment hooks as the cheerleader roster. A CoachesViewModel receives the load,
 * refresh and component calls. Its results LiveData fills the adapter and clears the loading flag,
 * and its onClickDeepLink opens links as VIEW intents. mViewModel is lateinit, so getViewModel
 * must run before the other hooks.
 */
package com.vallavel.alliance.components.coaches

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.adapters.decorations.AllianceHorizontalDividerItemDecoration
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment

class CoachesListingFragment : AllianceListFragment() {

    lateinit var mViewModel: CoachesViewModel

    override fun getViewModel() {
        mViewModel = ViewModelProvider(this).get(CoachesViewModel::class.java)
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun setupRecyclerDividers() {
        mRecyclerView.addItemDecoration(
            AllianceHorizontalDividerItemDecoration.Builder(context)
                .sizeResIds(R.dimen.divider_roster, R.dimen.divider_roster_marketing)
                .colorResId(android.R.color.darker_gray, android.R.color.transparent)
                .build()
        )
    }

    override fun setupAdapter() {
        // The adapter is built on the same view model instance, which must already be assigned.
        mAdapter = CoachesRecyclerAdapter(viewModel = mViewModel)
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
                // A null list counts as empty, because null != false is true.
                isEmpty = list?.isEmpty() != false
            }

            // Ensure that the loader is hidden if it's showing
            onRefreshComplete()
        })

        // Handle onClick
        mViewModel.onClickDeepLink.observe(this, Observer { uri ->
            if (uri != null) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Null links are skipped, and only a non-null uri builds an intent.
                PackageUtils.safeLaunchIntent(context, intent)
            }
        })
    }

    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): CoachesListingFragment = CoachesListingFragment().apply { this.arguments = arguments }
    }
}
