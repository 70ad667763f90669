package com.vallavel.alliance.data.models.configuration

import android.net.Uri
import com.vallavel.alliance.config.PersonaQuery
import com.vallavel.alliance.config.ReleaseQuery
import com.vallavel.alliance.config.fragment.PersonaFragment
import com.vallavel.alliance.sys.util.ColorParser
import java.net.URISyntaxException

/**
 * Data model which holds the information of the persona.
 * user persona. ie: team and league, etc.
 */
class Persona {
    var id: String? = ""
    var displayName: String = ""
    var menuLabel: String? = null
    var logoUrl: String? = null
    var lookupKey: String = ""
    var initialDeepLink: String? = null
    var teamCode: String? = null
    var leagueCode: String? = null
    var teamSourceId: String? = null
    var primaryColor: Int = 0
    var logoBackgroundColor: Int = 0

    @Suppress("PropertyName")
    var teamMainLogoUrl: String? = null
    var position: Int = 0

    var isShownInMenu: Boolean = false
    var components: List<Component> = ArrayList()
    var menu: Menu = Menu()
    /**
     * Set only by box(); when empty, mediaTeamCode and mediaLeagueCode fall back to the plain
     * codes.
     */
    private var mediaTeamCodeField = ""
    private var mediaLeagueCodeField = ""
    var mediaAvailableLanguages: String = "en"
    var mediaDefaultLanguage: String = "en"

    /**
     * The host of the initial deep link, empty when there is none
     */
    var initialDeeplinkHost: String = ""

    /**
     * The lookup keys of the components shown in the menu
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var menuComponentLookupKeys: List<String> = emptyList()

    var appStoreRelease: AppStoreRelease = AppStoreRelease()

    /**
     * The top level component that is the configuration for app-wide ads
     */
    val adConfig: Component?
        get() {
            for (component in components) {
                // The first component with this key wins if keys repeat.
                if (component.lookupKey == "ad_config") {
                    return component
                }
            }
            return null
        }

    /**
     * The top level component that is the configuration for app-wide styles
     */
    val styleConfig: Component?
        get() {
            for (component in components) {
                if (component.lookupKey == "style_config") {
                    return component
                }
            }
            return null
        }

    /**
     * @return The component matching the supplied lookupKey
     */
    fun component(key: String): Component? {
        for (c in components) {
            if (c.lookupKey == key) return c
        }
        return null
    }

    /**
     * @return The component matching the supplied lookupKey and guid
     */
    fun componentByKeyAndId(key: String, guid: String): Component? {
        for (c in components)
            // Both the key and the group uuid must match, so components sharing a key can be told
            // apart.
            if (c.lookupKey == key && c.groupUuid == guid) return c
        return null
    }

    /**
     * @return True if this is an invalid or empty persona
     */
    fun isEmpty(): Boolean = id == "INVALID"
    /**
     * A null code becomes an empty string and a present one is uppercased, so "nyg" reads as
     * "NYG".
     */
    val teamCodeNN: String
        get() = teamCode?.uppercase() ?: ""
    val leagueCodeNN: String
        get() = leagueCode?.uppercase() ?: ""
    /**
     * The fallback codes keep their case, unlike teamCodeNN and leagueCodeNN.
     */
    val mediaLeagueCode: String
        get() = if (mediaLeagueCodeField.isNotEmpty()) {
            mediaLeagueCodeField
        } else leagueCode ?: ""
    val mediaTeamCode: String
        get() = if (mediaTeamCodeField.isNotEmpty()) {
            mediaTeamCodeField
        } else teamCode ?: ""
    /**
     * @return The combined key for this persona
     */
    val combinedTeamAndLeagueCode: String
        get() = "${leagueCode?.lowercase()}-$teamSourceId"

    companion object {
        /**
         * The mapping from the graphql result to convenient models
         */
        @JvmStatic
        fun box(pItem: Any?): Persona? {
            // Returns null for any item that getFragmentFromItem does not recognise.
            var persona: Persona? = null
            val personaModel = getFragmentFromItem(pItem)
            if (personaModel != null) {
                persona = Persona()
                // A missing id becomes "", which isEmpty does not treat as empty; only the empty
                // getter sets "INVALID".
                persona.id = personaModel.id ?: ""
                persona.displayName = personaModel.display_name ?: ""
                persona.menuLabel = personaModel.menu_label
                persona.logoUrl = personaModel.logo_url
                persona.lookupKey = personaModel.lookup_key ?: ""
                persona.initialDeepLink = personaModel.initial_deep_link
                persona.teamCode = personaModel.team_code
                persona.leagueCode = personaModel.league_code
                persona.teamSourceId = personaModel.team_source_id
                persona.primaryColor = ColorParser.parseColorString(personaModel.team_primary_color)
                persona.logoBackgroundColor =
                    ColorParser.parseColorString(personaModel.logo_background_color)
                persona.teamMainLogoUrl = personaModel.team_main_logo_url
                // Missing position and menu flag default to 0 and false.
                persona.position = personaModel.position ?: 0
                persona.isShownInMenu = personaModel.is_shown_in_menu ?: false
                persona.mediaLeagueCodeField = personaModel.media_league_code ?: ""
                persona.mediaTeamCodeField = personaModel.media_team_code ?: ""
                // Both language settings fall back to "en" when absent.
                persona.mediaAvailableLanguages = personaModel.media_available_languages ?: "en"
                persona.mediaDefaultLanguage = personaModel.media_default_language ?: "en"

                // Keep only the host of the initial deep link
                persona.initialDeeplinkHost = try {
                    persona.initialDeepLink?.let { Uri.parse(it).host } ?: ""
                } catch (e: URISyntaxException) {
                    ""
                }
            }
            return persona
        }

        /**
         * Cast the generic model to the correct fragment based on its type
         */
        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): PersonaFragment? {
            // Only these two query result types carry a persona fragment.
            return when (mItem) {
                is ReleaseQuery.GetAllPersona -> mItem.personaFragment
                is PersonaQuery.GetSinglePersona -> mItem.personaFragment
                else -> null
            }
        }

        @JvmStatic
        val empty: Persona
            get() {
                // Each access builds a new instance, so callers may change it without affecting
                // others.
                val persona = Persona()
                persona.id = "INVALID"
                return persona
            }
    }
}
