/*
 * Builds Player models from single-player or player-list query results and derives their display
 * and accessibility text. box gets the shared player fragment from either result type and copies
 * its fields. It then computes accessibilityText and the numeric jersey, and these steps read
 * values set by the earlier copies. quickStat formats a height in inches as feet and inches,
 * followed by the weight. The accessibility builder turns that text into spoken words.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.PlayerQuery
import com.vallavel.alliance.content.PlayersQuery
import com.vallavel.alliance.content.fragment.PlayerFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.models.interfaces.Trackable
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.ui.util.ContentDescriptionHelper

public class Player : Trackable, IContent {
    companion object {
        @JvmStatic
        fun box(pItem: Any?): Player? {
            // Returns null when getFragmentFromItem finds no PlayerFragment.
            return getFragmentFromItem(pItem)?.let { fragment ->
                return Player().apply {
                    id = fragment.id
                    leagueCode = fragment.leagueCode
                    leagueTeamCode = fragment.teamCode
                    leagueStatsId = fragment.statId
                    // leaguePlayerId receives the same fragment id as id.
                    leaguePlayerId = fragment.id
                    firstName = fragment.firstName
                    lastName = fragment.lastName
                    jerseyNumber = fragment.jerseyNumber
                    // Height and weight are kept as strings; parsedHeight later reads height as a
                    // whole number of inches.
                    height = fragment.height?.toString()
                    weight = fragment.weight?.toString()
                    fieldPosition = fragment.fieldPosition
                    fieldPositionAbbreviation = fragment.fieldPositionAbbreviationTranslationKey
                    imageUrl = fragment.imageUrl
                    url = fragment.webUrl
                    groupByKey = fragment.groupBy
                    analyticsTitle = fragment.analyticsTitle
                    analyticsId = fragment.analyticsId
                    // Must follow the copies above, because generateAccessibilityText reads
                    // jerseyNumber, names, position, height and weight from this Player. The
                    // setter is private, so within the shown code only box assigns this value.
                    accessibilityText =
                        ContentDescriptionHelper.getTraitedLabel(generateAccessibilityText(this), ContentDescriptionHelper.ADATrait.BUTTON)
                    // A missing or non-numeric jersey number becomes 10000: "7" gives 7, while
                    // null or "7A" gives 10000.
                    try {
                        jersey = jerseyNumber?.toInt() ?: 10000
                    } catch (ex: NumberFormatException) {
                        jersey = 10000
                    }
                }
            }
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): PlayerFragment? {
            // Both query result types carry the same fragment type; any other type, or null,
            // yields null.
            return when (mItem) {
                is PlayerQuery.GetPlayer -> mItem.playerFragment
                is PlayersQuery.Item -> mItem.playerFragment
                else -> null
            }
        }

        private fun generateAccessibilityText(player: Player): String {
            val accessibilityText = StringBuilder()

            // String templates write a null field as the word null, so a missing first name
            // appears as "null" in the text.
            accessibilityText.append("${player.jerseyNumber}. ${player.firstName} ${player.lastName}. ${player.fieldPosition}.")

            val posAttrs = player.quickStat
            // Replaces every occurrence of ht and wt in the quick stat with the localized height
            // and weight strings.
            var posAttrString = posAttrs.replace("ht", LanguageProvider.getString(R.string.height))
            posAttrString = posAttrString.replace("wt", LanguageProvider.getString(R.string.weight))
            if (posAttrString.isNotEmpty()) {
                accessibilityText.append(posAttrString)
            }

            return accessibilityText.toString()
        }
    }

    override var id: String = ""
    var imageUrl: String? = null
    var url: String? = null
    var jerseyNumber: String? = null
    var height: String? = null
    var weight: String? = null
    var fieldPosition: String? = null
    var fieldPositionAbbreviation: String? = null
    var leagueCode: String? = null
    var leagueTeamCode: String? = null
    var leagueStatsId: String? = null
    var leaguePlayerId: String? = null
    var seasonCode: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var groupByKey: String? = null
    var deeplinkUrl: String? = null
    var jersey: Int = 0
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    override val isHidden: Boolean
        get() {
            return false // TODO Figure out what needs to have hidden identifier for alliance
        }
    override var accessibilityText: String = ""
        private set

    /**
     * A null height gives 0, while a non-numeric height makes toInt throw NumberFormatException.
     */
    private val parsedHeight: Int
        get() = height?.toInt() ?: 0

    val quickStat: String
        get() {
            val str = StringBuilder()
            val heightInIn = parsedHeight
            // Heights of zero or less are skipped. For 74 inches this writes the ht label, ": ",
            // then 6′ 2″ with trailing spaces.
            if (heightInIn > 0) {
                str.append(LanguageProvider.getString("ht", false))
                str.append(": ")
                str.append(heightInIn / 12)
                str.append("\u2032 ")
                str.append(heightInIn % 12)
                str.append("\u2033 ")
            }
            // Weight is appended exactly as stored, with no unit added.
            if (weight != null) {
                str.append(LanguageProvider.getString("wt", false))
                str.append(": ")
                str.append(weight)
            }
            return str.toString()
        }

    val localizedFieldPositionAbbreviation: String?
        get() {
            // Looks up the abbreviation as a translation key. If the lookup throws
            // NullPointerException, the raw abbreviation is returned instead.
            try {
                return LanguageProvider.getString(fieldPositionAbbreviation, true)
            } catch (ex: NullPointerException) {
                return fieldPositionAbbreviation
            }

        }
}
