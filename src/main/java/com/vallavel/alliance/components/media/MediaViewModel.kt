/*
 * Loads media and marketing card groups for one configured component and merges them, with ads,
 * into the shared results list. Calls need this order: loadConfigurations sets the row limit, the
 * media tag and the per-type tap deep links, loadData then fills mLiveData and
 * mLiveMarketingCards, and addInternalDataObserver makes each change of either rebuild results.
 * Taps are turned into deep link URIs posted on onClickDeepLink.
 */
package com.vallavel.alliance.components.media

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.MediaDataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.ui.util.ListAdUtil
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.ads.Ad
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import java.util.HashMap
import java.util.Locale

open class MediaViewModel : ContentViewModel() {

    /**
     * Media tag passed to the media query, and added to detail deep links on tap.
     */
    var mFilterKey: String? = null
        protected set
    var mMediaType: MediaType? = null
        protected set
    protected var mAdCode: String? = null

    val mLiveData: MutableLiveData<List<Any>> = MutableLiveData()
    /**
     * Marketing card groups, merged into the media list on each recompute.
     */
    val mLiveMarketingCards: MutableLiveData<List<Any>> = MutableLiveData()
    /**
     * Keyed by lowercase media type name or "default", valued by the deep link template.
     */
    var mDeepLinkList: HashMap<String, String> = HashMap()

    protected var mAdSize = AdSize.SMART_BANNER
    /**
     * Row limit for the media query, replaced by the component's max_rows in loadConfigurations.
     */
    protected var mMaxResults = 25


    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getCurrentPersona { persona ->
            loadAdDetails(persona)
            viewModelScope.launch {
                try {
                    // Marketing cards are always fetched network-first, whatever skipCache says.
                    // If this call throws, the media request below still runs.
                    try {
                        mLiveMarketingCards.value = DataProvider.getMarketingCardGroups(
                            componentLookupKey = mComponent?.lookupKey ?: "",
                            personaLookupKey = persona.lookupKey,
                            cachePolicy = FetchPolicy.NetworkFirst
                        )
                    } catch (e: Exception) {
                        Timber.w(e, "Marketing cards could not be loaded")
                    }

                    MediaDataProvider.getMedias(mMediaType, mFilterKey, mMaxResults, cachePolicy = cachePolicy(skipCache)) {
                        // Of the returned items, only Media whose excludeFromList equals exactly
                        // false are kept.
                        mLiveData.value = it.filter({item -> item is Media } )
                            .filter {
                                item -> (item as Media).excludeFromList == false
                            }
                            .toMutableList()
                    }
                } catch (e: Exception) {
                    // Both LiveData keep their previous values; loading completes.
                    Timber.e(e, "Something went wrong with this request")
                    // Re-setting results, or giving it an empty list if it had none, makes results
                    // emit even though the request failed.
                    results.value = results.value ?: emptyList()
                }
            }
        }
    }

    override fun loadConfigurations(component: Component) {
        super.loadConfigurations(component)
        addDeeplinksForFilterType(component.configurations)

        // For example, "10" gives 10, while "ten" or a missing key gives 25.
        mMaxResults = component.getStringConfiguration("max_rows")?.let {
            try {
                it.toInt()
            } catch (ex: NumberFormatException) {
                25
            }
        } ?: 25

        // If media_tag is absent, the filter key set earlier, such as by updateMediaTag, is kept.
        val mediaTagConfig = component.getStringConfigurationOrNull("media_tag")
        mediaTagConfig?.let {
            mFilterKey = mediaTagConfig
        }
    }

    /**
     * Only exact lowercase names match, so "Video" or null leaves the type null.
     */
    fun setMediaType(mediaType: String?) {
        mMediaType = when (mediaType) {
            "article" -> MediaType.article
            "gallery" -> MediaType.gallery
            "audio" -> MediaType.audio
            "video" -> MediaType.video
            else -> null
        }
    }

    fun addDeepLink(mediaType : String, link: String)
    {
        mDeepLinkList.put(mediaType, link)
    }

    /**
     * Either source changing triggers a full rebuild of results from both current values.
     */
    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mLiveData.observe(observer) {
            recomputeResultList()
        }

        mLiveMarketingCards.observe(observer) {
            recomputeResultList()
        }
    }

    /**
     * Nothing is produced until media has loaded. Cards that arrive first only show up once
     * mLiveData has a value.
     */
    override fun recomputeResultList() {

        mLiveData.value?.let { mediaListing ->
            var adjustedList = mediaListing.filterNotNull().toMutableList()

            mLiveMarketingCards.value?.let { marketingCardList ->
                ListUtil.addMarketingCardGroupsToList(adjustedList, marketingCardList)
            }

            // The ad count is the size of the component's "|"-delimited set. It defaults to 5 when
            // the component or that set is null.
            results.value = ListAdUtil.appendAdsToList(
                list = adjustedList,
                unitId = mAdCode,
                section = mComponent?.trackingName,
                count = mComponent?.getSetConfigurationWithDelimiter("|")?.size ?: 5,
                slotList = mComponent?.getStringConfigurationOrNull("available_ad_slots")
            ).filterNotNull()
        }

    }

    /*
    Iterates through the configs for a component.  Looks for any systemName which contains "deeplink", checks if
    it matches the format `on_tap_{mediaType}_deeplink`, extracts the mediaType and adds the deeplink to
    the mDeepLinkList Map<String, String> with the key being the mediaType and the value being the deeplink list
     */
    private fun addDeeplinksForFilterType(config : Map<String, Configuration>)
    {
        config.values
            .filter { it.systemName.contains("deeplink") }
            .forEach { configuration ->

                if (configuration.value != null) {
                    // For example, "on_tap_video_deeplink" stores its value under "video". A name
                    // such as "header_deeplink" has no "on_tap_" prefix, so it yields null and is
                    // skipped.
                    StringUtils.substringBetween(configuration.systemName, "on_tap_", "_deeplink")?.let { mType ->
                        addDeepLink(mType, configuration.value!!)
                    }
                }
            }
    }

    /**
     * The item's simple class name, such as "Media", becomes the key under which the item is given
     * to the URI template.
     */
    override fun handleItemClick(item: Any) {
        val fieldTag = item::class.java.simpleName
        if (item is Media) {

            val mediaType = item.mediaType.toString().toLowerCase(Locale.ROOT)
            // For example, MediaType.video becomes "video". If that key has no link, the "default"
            // link is used.
            val deepLink = getDeepLinkForMediaKey(mediaType) ?: getDeepLinkForMediaKey("default")

            if (deepLink != null)
            {
                // Build deeplink for media-tapped
                var objectsMap = hashMapOf<String, Any>(fieldTag to item)
                var finalUri = UriProvider.parseUri(deepLink, objectsMap)
                // An empty parsed URI posts nothing and leaves mCurrentItem unchanged. With no
                // deep link at all, the item's own url is posted instead.
                if (finalUri.toString().isNotEmpty())
                {
                    // Add isDetail=true and the media tag
                    finalUri = UriProvider.addIsDetailQueryParam(finalUri)
                    finalUri = UriProvider.addMediaTagQueryParam(finalUri, mFilterKey)

                    mCurrentItem = item

                    Timber.i("Loading Content Deeplink: $finalUri")
                    onClickDeepLink.postValue(finalUri)
                }
            }
            else
                onClickDeepLink.postValue(Uri.parse(item.url))
        }
        else if(item is MarketingCard)
        {
            // Build deeplink for marketing-card-tapped
            var objectsMap = hashMapOf<String, Any>(fieldTag to item)
            // A card with a null url produces no click event.
            item.url?.let { url ->
                var finalUri = UriProvider.parseUri(url, objectsMap)
                Timber.i("finalUri for item of class $fieldTag: $finalUri")
                mCurrentItem = item
                onClickDeepLink.postValue(finalUri)
            }
        }
    }

    /**
     * Returns null for unknown keys, the same as a plain map get.
     */
    private fun getDeepLinkForMediaKey(mediaKey: String): String?
    {
        if (mDeepLinkList.containsKey(mediaKey))
            return mDeepLinkList[mediaKey]
        else
            return null
    }

    protected fun loadAdDetails(persona: Persona) {
        // When inline ads are off, or adConfig is null, mAdCode and mAdSize keep their earlier
        // values.
        if (persona.adConfig?.getBooleanConfiguration("show_inline_ads") == true) {
            mAdCode = persona.adConfig?.getStringConfigurationOrNull("ad_unit_path")
            persona.adConfig?.let {
                mAdSize = Ad.getAdSizeFromComponent(it)
            }
        }
    }

    /**
     * Changes the filter only. It does not reload, so the new tag takes effect on the next
     * loadData.
     */
    fun updateMediaTag(key: String?) {
        mFilterKey = key
    }

}
