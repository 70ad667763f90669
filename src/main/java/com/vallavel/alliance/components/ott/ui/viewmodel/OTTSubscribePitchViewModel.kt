/*
 * Loads subscription offers and marketing card groups and publishes each through its own LiveData.
 * loadOffers fetches the offers and, if there are any, the user's entitlements. It flags each
 * entitled offer as active, then posts the list while opening and closing remote logging spans
 * around the fetches. loadMarketingCards first waits for the current persona. It then requests the
 * card groups with a network-first policy, using a configured lookup key if one is set instead of
 * the persona's own key.
 */
package com.vallavel.alliance.components.ott.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class OTTSubscribePitchViewModel : ViewModel() {

    var offers = MutableLiveData<List<OfferData>>()
    /**
     * The "subscribe_pitch" component is read once, at construction, and supplies the optional
     * persona override.
     */
    var mComponent: Component? = ComponentProvider.component("subscribe_pitch")
    var marketingCardGroups = MutableLiveData<List<MarketingCardGroup>>()

    fun loadOffers() {
        RemoteLogger.logger?.startTransaction(LoggingSpan.SubscribePitch)
        try {
            viewModelScope.launch {
                RemoteLogger.logger?.startSpan(LoggingSpan.Offers)

                val offerList = SSOProvider.getOffers()

                // If we have offers, we want to check if the user is entitled to any of them
                if(offerList.isNotEmpty()) {
                    RemoteLogger.logger?.startSpan(LoggingSpan.Entitlements)
                    val userEntitlements = SSOProvider.getUserEntitlements()
                    RemoteLogger.logger?.finishSpan(LoggingSpan.Entitlements)
                    // Match the users entitlements with their offers to mark the active offer
                    offerList.forEach { offerData ->
                        if (userEntitlements.contains(offerData.offerId)) {
                            offerData.isActive = true
                        }
                    }
                }

                // viewModelScope runs on the main dispatcher, so value can be set directly here.
                offers.value = offerList;
                RemoteLogger.logger?.finishSpan(LoggingSpan.Offers)
                RemoteLogger.logger?.finishTransaction(LoggingSpan.SubscribePitch)
            }
        } catch (e: CancellationException) {
            RemoteLogger.logger?.breadcrumb("Loading offers coroutine cancelled")
            RemoteLogger.logger?.finishSpan(LoggingSpan.Entitlements)
            RemoteLogger.logger?.finishSpan(LoggingSpan.Offers)
            RemoteLogger.logger?.finishTransaction(LoggingSpan.SubscribePitch)
        }
    }

    fun loadMarketingCards() {
        // The coroutine is launched only once the persona callback fires.
        AppPersonaProvider.getCurrentPersona { persona ->
            viewModelScope.launch {
                // A configured override wins over the persona's key, even when the persona has
                // one.
                val personaLookupKey =
                    mComponent?.getStringConfigurationOrNull("marketing_campaign_persona_lookup_key_override")
                        ?: persona.lookupKey

                // A failed request leaves the cards as they were.
                val cardGroups = try {
                    DataProvider.getMarketingCardGroups(
                        componentLookupKey = "subscribe_pitch",
                        personaLookupKey = personaLookupKey,
                        cachePolicy = FetchPolicy.NetworkFirst
                    )
                } catch (e: Exception) {
                    return@launch
                }
                // filterIsInstance drops null entries and any element that is not a
                // MarketingCardGroup.
                marketingCardGroups.value = cardGroups.filterIsInstance<MarketingCardGroup>()
            }
        }
    }
}
