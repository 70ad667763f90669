/*
 * Shows one tab of the persona picker. It reads a filter property and value from its arguments,
 * passes them to its own view model, lists the matching personas, and acts when one is chosen.
 * handleArguments has to fill mFilterOn and mFilterValue before getViewModel hands them to
 * setFilter. On a choice it updates the favorite topic and persona, passing a
 * FavoritePersonaMatchHandler to run once the current persona matches.
 */
package com.vallavel.alliance.components.favoritepersona

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import kotlin.jvm.JvmStatic
import timber.log.Timber

class PersonaListingFragment: AllianceListFragment() {

    var mFilterOn: String? = null
    var mFilterValue: String? = null

    lateinit var mViewModel: PersonaListViewModel

    override fun getViewModel() {
        // Scoped to this fragment, so each tab keeps its own view model with its own filter.
        mViewModel = ViewModelProvider(this).get(PersonaListViewModel::class.java)
        mViewModel.setFilter(mFilterOn, mFilterValue)
    }

    override fun setupAdapter() {
        mAdapter = PersonaListBindingAdapter(mViewModel)
    }

    override fun setupViewModelListeners() {
        // Registered first so that changes to mPersonaResults flow into results, which the
        // observer below submits to the adapter.
        mViewModel.addInternalDataObserver(this)
        mViewModel.results.observe(this, Observer {
            Timber.i("onChanged - submitting list with ${mViewModel.results.value?.size}")
            mAdapter.submitList(mViewModel.results.value)
            binding.isLoading = false
            // A null list counts as empty.
            binding.isEmpty = it?.isEmpty() ?: true
        })

        mViewModel.mChosenPersona.observe(this, Observer { persona ->
            Timber.i("User chose a persona ${persona?.lookupKey}")
            // Null values are skipped, so only a real choice starts the update.
            persona?.let { updateFavoritePersona(it) }
        })
    }

    private fun updateFavoritePersona(persona: Persona) {
        NotificationUtil.updateFavoritePersonaTopicIfNeeded(persona)
        AppPersonaProvider.updateFavoritePersonaIfNeeded(persona.lookupKey,
            FavoritePersonaMatchHandler(persona, this))
    }

    /**
     * This screen shows no ad.
     */
    override fun loadAd() {
        /* No-Op */
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun handleArguments() {
        super.handleArguments()
        // Without arguments both filters stay null, and the view model then filters on leagueCode
        // with a null value.
        arguments?.let { args ->
            mFilterOn = args.getString("persona_filter_by")
            mFilterValue = args.getString("persona_filter_value")
        }
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()): PersonaListingFragment {
            val fragment = PersonaListingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
