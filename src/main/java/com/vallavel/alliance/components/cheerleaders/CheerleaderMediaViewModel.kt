package com.vallavel.alliance.components.cheerleaders

import androidx.lifecycle.viewModelScope

import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.MediaDataProvider
import com.vallavel.alliance.ui.util.ListAdUtil
import com.vallavel.alliance.ui.util.ListUtil
import com.apollographql.apollo3.cache.normalized.FetchPolicy

import java.util.LinkedList

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * A media list that also requests the marketing card groups in order to show a marketing carousel at the top of
 * the list.
 */
open class CheerleaderMediaViewModel : MediaViewModel() {

    /**
     * Loads ads for the current persona, then marketing cards (always network first), then media
     * using the skipCache policy.
     */
    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getCurrentPersona { persona ->
            loadAdDetails(persona)
            viewModelScope.launch {
                try {
                    // Cards use their own try block, so a failure fetching cards
                    // does not skip the media fetch.
                    mLiveMarketingCards.value =
                        DataProvider.getMarketingCardGroups(
                            mComponent?.lookupKey ?: "",
                            persona.lookupKey,
                            FetchPolicy.NetworkFirst,
                        )
                } catch (e: Exception) {
                    // Previously loaded cards stay in place; media is still requested.
                    Timber.i("Something went wrong with this request")
                }
                try {
                    MediaDataProvider.getMedias(
                        mediaType = mMediaType,
                        filterKey = mFilterKey,
                        cachePolicy = cachePolicy(skipCache),
                    ) {
                        mLiveData.value = it
                    }
                } catch (e: Exception) {
                    // Previously loaded cards and media stay in place; loading completes.
                    Timber.i("Something went wrong with this request")
                    results.value = results.value ?: emptyList()
                }
            }
        }
    }

    /**
     * Does nothing while media has not loaded; null entries are dropped before ads are
     * interleaved.
     */
    override fun recomputeResultList() {
        val rawResults: MutableList<Any> = LinkedList()
        val mediaResults = mLiveData.value
        mediaResults?.filterNotNull()?.let {
            rawResults.addAll(
                ListAdUtil.appendAdsToList(
                    it,
                    mAdCode,
                    mComponent?.trackingName,
                    mComponent?.getSetConfigurationWithDelimiter("|")?.size ?: 5,
                    slotList = mComponent?.getStringConfigurationOrNull("available_ad_slots"),
                ).filterNotNull(),
            )

            // The card group is placed on top only when at least one group was loaded.
            val results = if ((mLiveMarketingCards.value?.size ?: 0) > 0) {
                // Add the marketing card group to the top of the list
                ListUtil.addTopMarketingCardGroupToList(rawResults, mLiveMarketingCards.value ?: listOf())
            } else {
                rawResults
            }

            this.results.value = results
        }
    }
}
