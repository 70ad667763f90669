/*
 * Loads persons for the current persona and publishes them sorted by last name, with marketing
 * card groups placed on top when any exist. loadData first fetches marketing cards, logging and
 * ignoring any failure. It then collects a GraphQL persons query flow, writing each response into
 * mLiveData. Results only update after addInternalDataObserver is called, because the observer on
 * mLiveData is what runs recomputeResultList.
 */
package com.vallavel.alliance.data.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.content.PersonsQuery
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.ui.util.ListUtil
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.refetchPolicy
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class PersonViewModel : ContentViewModel() {
    /**
     * This value is passed straight into PersonsQuery, so the query uses UNKNOWN__ unless a
     * subclass sets another type.
     */
    protected var mPersonType = PersonType.UNKNOWN__

    protected val mLiveData = MutableLiveData<List<Any?>>()
    /**
     * Nothing observes this LiveData, so a change here alone never recomputes results; the cards
     * are read only when mLiveData changes.
     */
    protected val mLiveMarketingCards = MutableLiveData<List<Any?>>()

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mLiveData.observe(observer) { recomputeResultList() }
    }

    override fun loadData(skipCache: Boolean) {

        // The marketing cards and the persons query both need the persona's lookup key and league
        // and team codes, so all loading happens inside this callback.
        AppPersonaProvider.getCurrentPersona { competitionData ->
            // Launch a coroutine in the viewModelScope from a non-suspending function
            viewModelScope.launch {
                try {
                    try {
                        // The cards are loaded before the persons query starts, so they are
                        // normally already present when the first persons response triggers a
                        // recompute.
                        mLiveMarketingCards.value = DataProvider
                            .getMarketingCardGroups(
                                mComponent?.lookupKey ?: "",
                                competitionData.lookupKey,
                                FetchPolicy.NetworkFirst
                            )
                    } catch (e: Exception) {
                        Timber.w(e, "Marketing cards could not be loaded")
                    }
                    // The flow can emit more than once, for example a cache result and then a
                    // network result, and each emission replaces mLiveData and reruns
                    // recomputeResultList.
                    DataProvider.getContentGraphClient().query(
                        PersonsQuery(
                            competitionData.leagueCodeNN,
                            competitionData.teamCodeNN,
                            mPersonType
                        )
                    )
                        .fetchPolicy(cachePolicy(skipCache))
                        .refetchPolicy(cachePolicy(skipCache)).toFlow()
                        .collect { response ->
                            val plays = response.data?.listPersons?.items
                            mLiveData.value = ConversionUtil.boxList(plays)
                        }
                } catch (e: Exception) {
                    // Results keep whatever they last held (empty if nothing loaded), so loading
                    // completes.
                    Timber.i("Something went wrong with this request")
                    // Writing results even when it keeps its old value still notifies observers,
                    // so the UI sees loading finish; a null value becomes an empty list.
                    results.value = results.value ?: emptyList()
                }

            }
        }
    }

    override fun recomputeResultList() {
        mLiveData.value?.let { persons ->
            var newResults = mutableListOf<Any>()
            newResults.addAll(sortPersonsList(persons.filterIsInstance<Person?>().filterNotNull()))

            // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0: null cards
            // give 0 and the plain sorted list.
            results.value = if (mLiveMarketingCards.value?.size ?: 0 > 0) {
                ListUtil.addTopMarketingCardGroupToList(
                    newResults,
                    mLiveMarketingCards.value ?: listOf()
                )
            } else newResults
        }
    }

    /**
     * Returns a new list and leaves the caller's list unchanged; lists of zero or one element are
     * copied without sorting.
     */
    private fun sortPersonsList(pList: List<Person>): List<Person> {
        var newList = pList.toMutableList()
        if (newList.size > 1) {
            newList.sortBy { it.lastName }
        }
        return newList
    }

    /**
     * Reads only the tap deeplink, which falls back to an empty string when the component does not
     * configure it.
     */
    override fun loadConfigurations(component: Component) {
        deeplink = component.getStringConfigurationOrNull("on_tap_deeplink") ?: ""
    }

}
