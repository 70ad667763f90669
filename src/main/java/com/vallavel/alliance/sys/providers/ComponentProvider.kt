package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component

/**
 * Helper class for getting components.  This class first checks the current
 * hydrated persona, if no component is found then it will look in the AppStoreRelease.
 *
 */
object ComponentProvider {

    /**
     * Provides a convenience method for looking up a component based on the component's lookup key.
     * This method will attempt to find a [Component] that uses that lookup key as part of the
     * current  persona.  If the component is not found in the persona it will attempt to find it
     * as part of the base configuration.
     *
     * @property key The lookup key for the component to be retrieved.
     */
    fun component(key: String?): Component? {
        // A null key returns null without touching either source. The persona is checked first,
        // then the app store release.
        return if (key != null) {
            AppPersonaProvider.currentPersona.component(key)
                    ?: AppPersonaProvider.appStoreRelease.component(key)
        } else {
            null
        }
    }

    /**
     * Provides a convenience method for looking up a component based on the component's lookup key,
     * GUID combination. This method will attempt to find a [Component] that uses the lookup key and
     * GUID of the component as part of the current  persona.  If the component is not found in
     * the persona it will attempt to find it as part of the base configuration and return the
     * result from the appStoreRelease.
     *
     * @property key Identifier that represents the system nane of the component.
     * @property guid Identifier that represents the id of the component.
     */
    fun component(key: String?, guid: String?): Component? {
        return if (key != null && guid != null) {
            // Key and guid are both required; either one being null gives null. The persona wins
            // over the release for a match.
            AppPersonaProvider.currentPersona.componentByKeyAndId(key, guid)
                    ?: AppPersonaProvider.appStoreRelease.componentByKeyAndId(key, guid)
        } else {
            null
        }
    }

    /**
     * Provides a convenience method for looking up a component based on the component's lookup key.
     * This method will lookup component specifically within the AppStoreRelease and does not check
     * the current persona.  Use this method when you need to get a component that will not use the
     * current active persona in the app.
     *
     * @property key The lookup key for the component to be retrieved.
     */
    fun releaseComponent(key: String?): Component? {
        return if (key != null) {
            // Persona overrides are ignored here, so this returns the release's component even
            // when the persona has its own.
            AppPersonaProvider.appStoreRelease.component(key)
        } else {
            null
        }
    }


    /**
     * Provides a convenience method for looking up a component based on the component's lookup key.
     * This method will lookup component specifically within the Persona and does not check
     * the app store release.
     *
     * @property key The lookup key for the component to be retrieved.
     */
    fun personaComponent(key: String?): Component? {
        return if (key != null) {
            // This returns null when only the release defines the key, unlike component(key).
            AppPersonaProvider.currentPersona.component(key)
        } else {
            null
        }
    }
}
