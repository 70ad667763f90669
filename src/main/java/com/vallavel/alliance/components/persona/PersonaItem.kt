/*
 * Holds the display state of one persona-selector entry. Built from a Persona, it copies that
 * persona's fields and marks itself selected when its lookup key matches the current persona's.
 * Built with no persona, it stays the chooser entry with null fields. Two derived properties
 * format the logo color as hex and build the spoken accessibility label from the selection state.
 */
package com.vallavel.alliance.components.persona

import android.graphics.Color
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.ui.util.ContentDescriptionHelper
import org.apache.commons.lang3.StringUtils

class PersonaItem(persona: Persona? = null) {
    var logo: String? = null
    var deepLink: String? = null
    var isSelected = false
    var lookupKey: String? = null
    /**
     * This default color only survives on chooser items, since init overwrites it for real
     * personas.
     */
    var logoBackgroundColor: Int = Color.parseColor("#262626")
    var menuLabel: String? = null
    var displayName: String? = null
    var isChooser = true

    init {
        persona?.let {
            logo = it.logoUrl
            deepLink = it.initialDeepLink
            lookupKey = it.lookupKey
            logoBackgroundColor = it.logoBackgroundColor
            menuLabel = it.menuLabel
            displayName = it.displayName
            // The keys are compared with ==, so two null lookup keys also count as a match.
            isSelected = AppPersonaProvider.currentPersona.lookupKey == it.lookupKey
            isChooser = false
        }
    }

    /**
     * %08x prints eight lowercase hex digits of the ARGB int, with negative values shown as
     * unsigned. For example, 0xFF262626 becomes "#ff262626".
     */
    val backgroundColor: String
        get() = "#${String.format("%08x", logoBackgroundColor)}"

    fun setIsSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    val accessibilityText: String?
        get() {
            var text: String?
            if (!isChooser) {
                // The selected and unselected labels differ only in their template. In both,
                // {persona_name} is replaced by displayName, and a null displayName leaves the
                // template text unchanged.
                text = if (isSelected) {
                    val tts = StringUtils.replace(
                        LanguageProvider.getString(R.string.selected_persona_menu),
                        "{persona_name}",
                        displayName
                    )
                    ContentDescriptionHelper.getTraitedLabel(tts)
                } else {
                    val tts = StringUtils.replace(
                        LanguageProvider.getString(R.string.persona_menu),
                        "{persona_name}",
                        displayName
                    )
                    ContentDescriptionHelper.getTraitedLabel(tts)
                }
            }else
                text =  ContentDescriptionHelper.getTraitedLabel(LanguageProvider.getString(R.string.choose_favorite_team))
            return text
        }
}
