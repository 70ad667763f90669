/*
 * Turns taps on marketing cards, group call-to-action buttons and group header images into
 * ACTION_VIEW intents, and reports some of these clicks to the main store for analytics. Each
 * handler builds its URI with UriProvider.parseUri, passing a one-entry map that holds the clicked
 * model keyed by its runtime class's simple name. The intent is launched through
 * PackageUtils.safeLaunchIntent, and an ActivityNotFoundException is logged rather than thrown.
 * Card clicks and header-image clicks dispatch a MarketingCardClickAnalyticsAction on the main
 * thread. The CTA handler dispatches none.
 */
package com.vallavel.alliance.ui.views.marketingcards

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.redux.actions.MarketingCardClickAnalyticsAction
import com.vallavel.alliance.sys.util.android.PackageUtils

import kotlin.jvm.JvmStatic

import timber.log.Timber

object MarketingCardClickHandler {
    @JvmStatic
    fun handleMarketingCardClick(
        context: Context?,
        item: MarketingCard,
        group: MarketingCardGroup
    ) {

        item?.let {
            // A card without a URL launches nothing, but its analytics are still dispatched below.
            item.url?.let { url ->
                try {
                    val data = hashMapOf(
                        Pair(item::class.java.simpleName, item)
                    )
                    PackageUtils.safeLaunchIntent(
                        context,
                        Intent(Intent.ACTION_VIEW, UriProvider.parseUri(url, data))
                    )
                } catch (noActivityException: ActivityNotFoundException) {
                    Timber.i("No activity to handle intent")
                }
            }
            group?.let {
                // Runs whether or not the launch succeeded. The order is card id and title, then
                // group title, id and code, then card code, group position, card order and card
                // size.
                CoreModule.mainStore.dispatchMainThread(
                    MarketingCardClickAnalyticsAction(
                        item.analyticsId,
                        item.analyticsTitle,
                        group.analyticsTitle,
                        group.analyticsId,
                        group.code,
                        item.code,
                        group.position,
                        item.order,
                        group.analyticsCardSize
                    )
                )
            }
        }
    }

    @JvmStatic
    fun handleMarketingCardCTAClink(
        context: Context?,
        group: MarketingCardGroup
    ) {
        // A group without ctaUrl makes the click do nothing. This path never records analytics.
        group.ctaUrl?.let { url ->
            try {
                val data = hashMapOf(
                    Pair(group::class.java.simpleName, group)
                )
                PackageUtils.safeLaunchIntent(
                    context,
                    Intent(Intent.ACTION_VIEW, UriProvider.parseUri(url, data))
                )
            } catch (noActivityException: ActivityNotFoundException) {
                Timber.i("Device cannot handle intent: No activity found")
            }
        }
    }

    @JvmStatic
    fun handleMarketingCardHeaderImageClick(
        context: Context?,
        group: MarketingCardGroup
    ) {
        // Both the launch and the analytics need headerImageLink. Analytics still fire after a
        // failed launch, because the catch only logs and carries on.
        group.headerImageLink?.let { url ->
            try {
                val data = hashMapOf(
                    Pair(group::class.java.simpleName, group)
                )
                PackageUtils.safeLaunchIntent(
                    context,
                    Intent(Intent.ACTION_VIEW, UriProvider.parseUri(url, data))
                )
            } catch (noActivityException: ActivityNotFoundException) {
                Timber.i("Device cannot handle intent: No activity found")
            }

            // No card is involved, so the card id and code are empty and the order is 0. The title
            // is the group's analytics title with a suffix, e.g. "Summer" becomes "Summer (CTA)".
            CoreModule.mainStore.dispatchMainThread(
                MarketingCardClickAnalyticsAction(
                    "",
                    group.analyticsTitle + " (CTA)",
                    group.analyticsTitle,
                    group.analyticsId,
                    group.code,
                    "",
                    group.position,
                    0,
                    group.analyticsCardSize
                )
            )
        }
    }
}
