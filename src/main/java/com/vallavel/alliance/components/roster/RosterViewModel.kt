/*
 * Builds the roster list for a content component. It fetches players for the current persona's
 * league and team, optionally splits them into headed groups, sorts them by a configurable field,
 * puts a sort bar first and may add marketing card groups. loadConfigurations sets the grouping
 * keys and the sort field and creates the sort bar. loadData fills two LiveData holders. Once an
 * observer is attached through addInternalDataObserver, each player update runs
 * recomputeResultList, which publishes the final list to results. The sort fields are public and
 * are read again on every recompute.
 */
package com.vallavel.alliance.components.roster

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.content.PlayersQuery
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.models.extras.Header
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.ui.util.ListUtil
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.refetchPolicy
import kotlin.comparisons.compareBy
import kotlinx.coroutines.launch
import java.util.LinkedList
import timber.log.Timber

class RosterViewModel : ContentViewModel() {
    /**
     * Holds the boxed query items. While it is null, recomputeResultList returns early and leaves
     * results unchanged.
     */
    private val mLiveData: MutableLiveData<List<Any>?> = MutableLiveData()
    private val mLiveMarketingCards: MutableLiveData<List<Any>> = MutableLiveData()
    lateinit var mSortBar: RosterSortBar
    /**
     * A LinkedHashSet keeps the configured order, so groups appear in the order listed in
     * group_by_keys, and repeated keys collapse into one group.
     */
    var groupByKeys: MutableSet<String> = LinkedHashSet()
    var currentSortField: String = "last_name"
    var sortAscending: Boolean = true
    /**
     * Changes only when the configured sort key contains "name". For example "first_name" is
     * stored, but "jersey_number" leaves the previous value in place.
     */
    var defaultNameSort: String = "last_name"

    init {
        mSubscriptionName = "roster-players"
        // At construction mLiveData has no value yet, so this call returns before publishing
        // anything.
        recomputeResultList()
    }

    override fun loadConfigurations(component: Component) {
        super.loadConfigurations(component)

        val getGroupByKeysString = component.getStringConfigurationOrNull("group_by_keys")
        if (getGroupByKeysString != null) {
            groupByKeys.clear()
            // A value such as "A|B" replaces the existing keys with A and B, in that order.
            groupByKeys.addAll(getGroupByKeysString.split("|"))
        }

        val sortBy: String? = component.getStringConfigurationOrNull("sort_by_key")
        if (sortBy != null) {
            currentSortField = sortBy
            if (sortBy.contains("name")) {
                defaultNameSort = sortBy
            }
        } else {
            // Without sort_by_key the field resets to last_name, but defaultNameSort keeps
            // whatever it held before.
            currentSortField = "last_name"
        }

        // This assignment initializes the lateinit field. Until it runs, recomputeResultList
        // leaves the bar out.
        mSortBar = RosterSortBar(this)
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mLiveData.observe(observer) {
            // The emitted value is ignored. The recompute reads mLiveData and mLiveMarketingCards
            // directly.
            recomputeResultList()
        }
    }

    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getCurrentPersona { currentPersona ->
            viewModelScope.launch {
                try {
                    try {
                        // Cards load first and have their own catch, so a card failure only logs
                        // and the player query still runs. Setting the cards does not trigger a
                        // recompute by itself, so they show up with the next player update.
                        mLiveMarketingCards.value =
                            DataProvider.getMarketingCardGroups(
                                componentLookupKey = mComponent?.lookupKey ?: "",
                                personaLookupKey = currentPersona.lookupKey,
                                cachePolicy = FetchPolicy.NetworkFirst
                            )
                    } catch (e: Exception) {
                        Timber.w(e, "Marketing cards could not be loaded")
                    }

                    // Every response the flow emits replaces mLiveData and, through the observer,
                    // rebuilds the list. A null data or item list is passed to boxList as null.
                    DataProvider.getContentGraphClient().query(
                        PlayersQuery(
                            currentPersona.leagueCodeNN,
                            currentPersona.teamCodeNN
                        )
                    )
                        .fetchPolicy(cachePolicy(skipCache))
                        .refetchPolicy(cachePolicy(skipCache))
                        .toFlow()
                        .collect { response ->
                            mLiveData.value = ConversionUtil.boxList(response.data?.listPlayers?.items)
                        }
                } catch (e: Exception) {
                    // Results keep whatever they last held (empty if nothing loaded), so loading
                    // completes.
                    Timber.i("Something went wrong with this request")
                    results.value = results.value ?: emptyList()
                }
            }
        }
    }

    override fun recomputeResultList() {
        val finalList: MutableList<Any> = LinkedList()
        // Items that are not Player are dropped.
        val playersList = mLiveData.value?.filterIsInstance<Player>() ?: return

        if (groupByKeys.isNotEmpty()) {
            // Players whose groupByKey matches none of the keys are left out of the output
            // entirely. A key that matches no players adds nothing.
            groupByKeys.forEach { hashKey ->
                finalList.addAll(addPlayerGroup(playersList, hashKey))
            }
        } else {
            finalList.addAll(addSortedPlayerList(playersList))
        }

        // only add roster filter bar if there's at least one visible player component
        if (finalList.size > 0 && this::mSortBar.isInitialized) {
            // The bar goes at index 0, ahead of any group header, and only when at least one row
            // exists.
            finalList.add(0, mSortBar)
        }

        // The list goes through ListUtil only when at least one card group is loaded. Otherwise
        // the roster rows are published as they are.
        val outputList = if ((mLiveMarketingCards.value?.size ?: 0) > 0) {
            ListUtil.addTopMarketingCardGroupToList(
                finalList,
                mLiveMarketingCards.value ?: listOf()
            )
        } else finalList

        results.value = outputList
    }

    private fun addPlayerGroup(playerList: List<Player>, hashKey: String): List<Any> {
        val returnList = LinkedList<Any>()
        val groupedList = LinkedList<Player>()
        // The match is case-sensitive, so "Forwards" and "forwards" form different groups.
        playerList.forEach { player ->
            if (player.groupByKey.equals(
                    hashKey,
                    ignoreCase = false
                )
            )
                groupedList.add(player)
        }

        if (groupedList.isNotEmpty()) {
            // The header text is looked up in LanguageProvider using the group key itself. A
            // header is added only for a non-empty group.
            returnList.add(
                Header(
                    LanguageProvider.getString(hashKey, true), "roster_group_header_text_color",
                    "roster_group_header_background_color"
                )
            )

            returnList.addAll(addSortedPlayerList(groupedList))
        }

        return returnList
    }

    private fun addSortedPlayerList(playerList: List<Player>): List<Any> {
        // Each field sorts by its own value, then by names as tie-breakers. For example,
        // jersey_number orders by jersey, then lastName, then firstName. An unknown field falls
        // back to lastName, then firstName. compareBy places null values first.
        return when (sortAscending) {
            true -> {
                when (currentSortField) {
                    "last_name" -> playerList.sortedWith(
                        compareBy(
                            { it.lastName },
                            { it.firstName })
                    )
                    "first_name" -> playerList.sortedWith(
                        compareBy(
                            { it.firstName },
                            { it.lastName })
                    )
                    "jersey_number" -> playerList.sortedWith(
                        compareBy(
                            { it.jersey },
                            { it.lastName },
                            { it.firstName })
                    )
                    "position" -> playerList.sortedWith(
                        compareBy(
                            { it.fieldPosition },
                            { it.lastName },
                            { it.firstName })
                    )
                    else -> playerList.sortedWith(
                        compareBy(
                            { it.lastName },
                            { it.firstName })
                    )
                }
            }
            // Descending order reverses the whole ascending result, so tie-breakers and null
            // placement flip too. Two players with the same jersey appear as Baker before Adams,
            // and null values come last.
            false -> {
                when (currentSortField) {
                    "last_name" -> playerList.sortedWith(
                        compareBy(
                            { it.lastName },
                            { it.firstName })
                    ).reversed()
                    "first_name" -> playerList.sortedWith(
                        compareBy(
                            { it.firstName },
                            { it.lastName })
                    ).reversed()
                    "jersey_number" -> playerList.sortedWith(
                        compareBy(
                            { it.jersey },
                            { it.lastName },
                            { it.firstName })
                    ).reversed()
                    "position" -> playerList.sortedWith(
                        compareBy(
                            { it.fieldPosition },
                            { it.lastName },
                            { it.firstName })
                    ).reversed()
                    else -> playerList.sortedWith(
                        compareBy(
                            { it.lastName },
                            { it.firstName })
                    ).reversed()
                }
            }
        }
    }
}
