/*
 * Hosts a roster list bound to a RosterViewModel. The view model is created and filtered by the
 * current persona, its results feed a ContentRecyclerAdapter, and the deep links it emits on click
 * open as VIEW intents. Load, refresh and component calls are passed straight to the view model.
 */
package com.vallavel.alliance.components.roster

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter
import com.vallavel.alliance.ui.adapters.decorations.AllianceHorizontalDividerItemDecoration
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment

class RosterListingFragment: AllianceListFragment() {
    lateinit var mViewModel: RosterViewModel
    var sort = "LastName ASC"

    override fun getViewModel() {
        // mViewModel is lateinit, so setupAdapter and setupViewModelListeners throw if they run
        // before this assignment.
        mViewModel = ViewModelProvider(this).get(RosterViewModel::class.java)
        // The filter key is set inside the callback, so it takes effect only once the provider
        // invokes it.
        AppPersonaProvider.getCurrentPersona { persona: Persona ->
            mViewModel.setFilterKey(persona.lookupKey)
        }

    }

    override fun setupAdapter() {
        mAdapter = ContentRecyclerAdapter(mViewModel)
    }


    override fun setupViewModelListeners() {
        mViewModel.addInternalDataObserver(this)

        mViewModel.results.observe(this, Observer {
            mAdapter.submitList(mViewModel.results.getValue())
            binding.isLoading = false
            // A null result counts as empty, so the empty state shows for both null and an empty
            // list.
            binding.isEmpty = it == null || it.isEmpty()
            onRefreshComplete()
        })
        mViewModel.onClickDeepLink.observe(this, Observer {
            // Null emissions are ignored; a non-null value becomes the target of an ACTION_VIEW
            // intent handed to the system.
            it?.let {


                val intent = Intent(Intent.ACTION_VIEW, it)
                startActivity(intent)
            }

        })
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun refreshData() {
        mViewModel.refresh()
    }

    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    override fun setupRecyclerDividers() {
        // Two sizes and two colours are given to the builder, the second colour being transparent.
        mRecyclerView.addItemDecoration(AllianceHorizontalDividerItemDecoration.Builder(context)
                .sizeResIds(R.dimen.divider_roster, R.dimen.divider_roster_marketing)
                .colorResId(android.R.color.darker_gray, android.R.color.transparent)
                .build())
    }

    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): RosterListingFragment {
            // Arguments default to a new empty Bundle, so a fragment made here never has null
            // arguments.
            val fragment = RosterListingFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
