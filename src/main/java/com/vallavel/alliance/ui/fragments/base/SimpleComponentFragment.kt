/*
 * Provides a base fragment that reads a component lookup key from its arguments, resolves that
 * component from the current persona, stores its configurations and menus, and calls
 * handleConfigurationsChanged. initComponent runs that lookup, and when a component is found it
 * also registers one-shot observers and loads an interstitial ad.
 */
package com.vallavel.alliance.ui.fragments.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.ui.fragments.AllianceFragment

/**
 * A base fragment that resolves its component and configurations from the lookup key argument.
 */
abstract class SimpleComponentFragment : AllianceFragment() {

    lateinit var mConfigurations: Map<String, Configuration>
    private var mLookupKey: String = ""

    override fun handleArguments() {
        arguments?.let {
            // Uses "generic_message" when the key is absent; with no arguments at all, the key
            // stays empty.
            mLookupKey = it.getString("component_lookup_key", "generic_message")
        }
    }

    val componentLoopupKey: String
        get() = mLookupKey

    open fun initComponent() {
        getComponent()

        mComponent?.let {
            // A MutableLiveData created with a value delivers it to a new active observer, so each
            // of these observers fires once when the fragment becomes active; nothing else holds
            // them, so they never fire again.
            MutableLiveData(it).observe(this, Observer {
                getComponent()
            })

            // Relies on mConfigurations being set, which getConfigurations does whenever a
            // component is found.
            MutableLiveData(mConfigurations).observe(this, Observer {
                handleConfigurationsChanged()
            })

            loadInterstitialAdForComponent(it)
        }
    }

    abstract fun handleConfigurationsChanged()

    open fun getComponent() {
        // Skips the lookup while there are no personas, leaving mComponent unchanged.
        if (AppPersonaProvider.appStoreRelease.personas.isNotEmpty()) {
                AppPersonaProvider.getCurrentPersona { persona ->
                    mComponent = persona.component(componentLoopupKey)
                    mComponent?.let {
                        getConfigurations(it)

                        val navigation = it.navigation("top_bar_links")
                        setOptionsMenu(navigation?.menu)

                        val leftNavigation = it.navigation("alt_links")
                        setLeftOptionsMenu(leftNavigation?.menu)
                    }

                }
        }

    }

    /**
     * Stores the configurations before notifying, so handleConfigurationsChanged can read them.
     */
    open fun getConfigurations(component: Component) {
        mConfigurations = component.configurations
        handleConfigurationsChanged()
    }
}
