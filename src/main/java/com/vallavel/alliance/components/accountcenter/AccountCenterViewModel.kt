package com.vallavel.alliance.components.accountcenter

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler
import com.apollographql.apollo3.cache.normalized.FetchPolicy

import kotlinx.coroutines.launch

import timber.log.Timber

class AccountCenterViewModel : ViewModel() {

    /**
     * The active component configuration for the Account Center.
     */
    var accountCenterComponent: Component? = null

    /**
     * The persona menu component used as the base context for styling.
     */
    protected var personaMenuComponent: Component? = null
    private var authEnabled: Boolean = true

    /**
     * UI state for the Account Center.
     */
    var state: AccountCenterState = AccountCenterState()
    var design: AccountCenterVisuals = AccountCenterVisuals()

    /**
     * A sidebar menu item was tapped
     */
    var onClickDeepLink: MutableLiveData<Uri> = MutableLiveData()

    /**
     * Forces the drawer closed
     */
    var forceCloseDrawer: MutableLiveData<Int> = MutableLiveData()

    // Combined menu and marketing items
    val menuItems: MutableLiveData<List<Any>> = MutableLiveData()
    private val menuButtons: MutableLiveData<List<MenuTreeItem>> = MutableLiveData()
    private val marketingItems: MutableLiveData<List<MarketingCard>> = MutableLiveData()

    init {
        val appConfigComponent = ComponentProvider.releaseComponent("app_config")
        val authProvider = appConfigComponent?.getStringConfigurationOrNull("auth_provider")
        // Auth counts as off when "auth_provider" is missing, empty, or "none" in any letter case;
        // every other value turns it on.
        authEnabled = when {
            authProvider == null -> false
            authProvider.equals("none", ignoreCase = true) || authProvider.isEmpty() -> false
            else -> true
        }
        // Must run before the top bar links are read below, since it is what sets
        // accountCenterComponent.
        updateComponents()
        // The load runs as a coroutine, so the marketing cards usually arrive after init has
        // returned.
        reloadMarketingCards()

        // Set initial menu buttons from the top bar links navigation
        accountCenterComponent?.navigation("top_bar_links")?.menu?.let { menuButtons.value = it }
    }

    /**
     * Updates the configuration for this component based on the currently selected persona.
     */
    fun updateComponents() {
        reloadComponent()
        setupUI()
    }

    /**
     * Prepares and maps the appropriate UI configurations.
     */
    fun setupUI() {
        state.update(authEnabled, accountCenterComponent, personaMenuComponent)
        design.update(accountCenterComponent, personaMenuComponent)
    }

    /**
     * Registers view model for observation.
     */
    fun registerViewModelForObservation(observer: LifecycleOwner) {
        // Either source changing rebuilds the whole combined list. menuItems is only filled once a
        // LifecycleOwner has been registered here.
        menuButtons.observe(observer) { combineMenuAndMarketing() }
        marketingItems.observe(observer) { combineMenuAndMarketing() }
    }

    private fun reloadMarketingCards() {
        viewModelScope.launch {
            try {
                val currentPersona = AppPersonaProvider.currentPersona
                val personaKey = currentPersona.lookupKey

                val marketingCardGroups = DataProvider.getMarketingCardGroups(
                    "persona_menu",
                    personaKey,
                    FetchPolicy.NetworkFirst
                )

                // Groups that are not MarketingCardGroup, or that have no cards, add nothing to
                // the list.
                val marketingCards = marketingCardGroups.flatMap { cardGroup ->
                    (cardGroup as? MarketingCardGroup)?.cards ?: listOf()
                }

                // viewModelScope runs on the main thread, so assigning .value directly is allowed
                // here.
                marketingItems.value = marketingCards
            } catch (e: Exception) {
                // On failure marketingItems keeps its previous value, and the menu shows the
                // buttons alone.
                Timber.w("Failed to load marketing cards for menu")
            }
        }
    }

    private fun combineMenuAndMarketing() {
        val combined = mutableListOf<Any>()

        // Menu buttons always come before marketing cards. A source that has no value yet is
        // skipped.
        menuButtons.value?.let { combined.addAll(it) }
        marketingItems.value?.let { combined.addAll(it) }

        menuItems.value = combined
    }

    /**
     * Loads the account center and persona menu components.
     */
    private fun reloadComponent() {
        // The account center config comes from the app store release, but the persona menu comes
        // from whichever persona is current when this runs.
        val appStoreRelease = AppPersonaProvider.appStoreRelease
        accountCenterComponent = appStoreRelease.component("account_center_config")
        val personaStoreRelease = AppPersonaProvider.currentPersona
        personaMenuComponent = personaStoreRelease.component("persona_menu")
    }

    /**
     * Handles taps on the login button for the Account Center.
     */
    fun handleAccountClick(context: Context?) {
        // Nothing happens when auth is off or when no "on_tap_deep_link" is configured.
        if (authEnabled) {
            accountCenterComponent?.apply {
                getStringConfiguration("on_tap_deep_link")?.let { deepLink ->
                    val uri = UriProvider.parseUri(deepLink)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    PackageUtils.safeLaunchIntent(context, intent)
                }
            }
        }
    }

    /**
     * Handles clicks for an item on the persona menu.
     */
    fun handleMenuItemClick(item: Any) {
        // Only MenuTreeItem may be passed here. A MarketingCard from menuItems throws
        // ClassCastException.
        val menuTreeItem = (item as MenuTreeItem)
        // postValue can be called from any thread, but the value reaches observers later, on the
        // main thread.
        onClickDeepLink.postValue(menuTreeItem.deepLinkUri())
    }

    /**
     * Handles clicks for marketing cards in the persona menu
     */
    fun handleMarketingCardClick(context: Context, item: MarketingCard, group: MarketingCardGroup) {
        MarketingCardClickHandler.handleMarketingCardClick(context, item, group)
        // The value is always 1. Observers still fire on every assignment, so each click closes
        // the drawer.
        forceCloseDrawer.value = 1 // Trigger drawer close
    }
}
