/*
 * Resolves the fragment's Component from the component_lookup_key argument in onCreate, and sends
 * at most one screen-viewed analytics action for it through the main store. trackViewed sends only
 * when the component has a tracking name, and mHasTracked blocks later repeats.
 */
package com.vallavel.alliance.components.ott.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction

abstract class OTTBaseFragment : Fragment() {
    /**
     * Set only after a dispatch, so calls made while component or its trackingName is null can
     * still track later.
     */
    protected var mHasTracked = false

    var componentKey: String? = null
    var component: Component? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle Arguments
        handleArguments()
    }

    /**
     * Without the key, componentKey and component stay null.
     */
    protected open fun handleArguments() {
        arguments?.getString("component_lookup_key")?.let { key ->
            componentKey = key
            component = ComponentProvider.component(key)
        }
    }

    open fun canGoBack(): Boolean {
        return false
    }

    open fun trackViewed() {
        if (mHasTracked) return
        if (component?.trackingName == null) return
        CoreModule.mainStore.dispatchMainThread(
            ScreenViewedAnalyticsAction(name = component?.trackingName, component = component)
        )
        mHasTracked = true
    }
}
