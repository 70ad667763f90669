/*
 * Builds the strings a game list row needs: dotted color key names for the header background and
 * header text, a two-line information label, and a score color key. Each header key joins the
 * component's lookupKey, or "team_schedule" when there is no component, to a color name chosen
 * from the game's state. The information label reads the current time once per call and passes it
 * to the line-one and line-two helpers. Its two lines are joined with a newline.
 */
package com.vallavel.alliance.ui.util.listhelpers

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.LocaleProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.ui.util.DateUtil
import java.util.Calendar
import java.util.Date

object LegacyGameListHelper {
    /**
     * Retrieves the list background color keys for a game and component.
     * */
    @JvmStatic
    fun getHeaderBackgroundColorList(component: Component?, game: Game): String {
        val baseKey : String = if (component == null) "team_schedule" else component.lookupKey
        val colorKey : String = if (game.isInProgress) "next_live_header_background_color" else "default_header_background_color"
        // For example, a null component with a game in progress gives
        // "team_schedule.next_live_header_background_color".
        return "$baseKey.$colorKey"
    }

    /**
     * Retrieves the list text color keys for a game and component
     * */
    @JvmStatic
    fun getHeaderTextColorList(component: Component?, game: Game): String {
        val baseKey = if (component == null) "team_schedule" else component.lookupKey
        var colorKey = "default_header_text_color"
        // Unlike the background key, the text key also switches to the highlighted color for the
        // next scheduled game, not only for a game in progress.
        if (game.isInProgress || game.is_next_game) {
            colorKey = "next_live_header_text_color"
        }

        return "$baseKey.$colorKey"
    }

    @JvmStatic
    fun getGameInformationLinesText(component: Component?, game: Game): String {
        val currentTime = Calendar.getInstance().time

        // a status translation, when present, replaces line two
        return if (!game.statusTranslationKey.isNullOrEmpty()) {
            // isNullOrEmpty treats a null key and an empty key alike, so either one falls through
            // to the computed line two.
            java.lang.String.join("\n", getGameInformationLineOneText(game, currentTime),
                LanguageProvider.getString(game.statusTranslationKey, false))
        } else {
            java.lang.String.join("\n",
                getGameInformationLineOneText(game, currentTime),
                getGameInformationLineTwoText(component, game, currentTime))
        }
    }

    @JvmStatic
    private fun getGameInformationLineOneText(game: Game, currentTime: Date): String {
        // The before() check is strict, so a game starting exactly at currentTime takes the last
        // branch. A started game that is not final shows its display status. Final games and
        // future games both show the start date, formatted with schedule_game_date_format in the
        // current language's locale.
        return if (game.startsAt.before(currentTime) && !game.isFinal) {
            LanguageProvider.getString(game.getDisplayStatus(), false)
        } else if (game.startsAt.before(currentTime) && game.isFinal) {
            DateUtil.getOutputDateString(
                game.startsAt,
                CoreModule.appContext.getString(R.string.schedule_game_date_format),
                LocaleProvider.languageToLocale(LanguageProvider.currentLanguage)
            )
        } else {
            DateUtil.getOutputDateString(
                game.startsAt,
                CoreModule.appContext.getString(R.string.schedule_game_date_format),
                LocaleProvider.languageToLocale(LanguageProvider.currentLanguage)
            )
        }
    }

    @JvmStatic
    private fun getGameInformationLineTwoText(component: Component?, game: Game, currentTime: Date): String {
        // This is false when a component exists but has no filter_games_by value, because null
        // never equals "team".
        val filterByTeam = component == null || component.getStringConfigurationOrNull("filter_games_by") == "team"

         return StringBuilder().apply {
            // A game in progress shows its translated phase and, when the clock is non-empty, " -
            // " plus the clock. For example, clock "05:00" gives "<phase text> - 05:00".
            if (game.isInProgress) {
                append(LanguageProvider.getString(game.phase, false))
                if (!game.clock.isNullOrEmpty()) {
                    append(" - ").append(game.clock)
                }
            } else if (game.isPast) {
                append(LanguageProvider.getString(game.getDisplayStatus(), false))
            } else {
                // Upcoming games show only the start time. The playedAt text is appended only when
                // filterByTeam is true.
                append(DateUtil.getOutputDateString(
                    game.startsAt,
                    ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
                    LocaleProvider.languageToLocale(LanguageProvider.currentLanguage)
                ))
                if (filterByTeam) {
                    append(" - " + LanguageProvider.getString(game.playedAt))
                }
            }
        }.toString()
    }

    @JvmStatic
    fun getGameScoreColor(game: Game, team: Int): String {
        // For a final game, team 1 gets the win color when teamOneDidWin() is true, and team 2
        // gets it when that is false. When a game is not final, or team is neither 1 nor 2, an
        // unplayed game gives the win color and every other game gives the lose color.
        return if (game.isFinal && team == 1) {
            if (game.teamOneDidWin()) "game_win_score_color" else "game_lose_score_color"
        } else if (game.isFinal && team == 2) {
            if (!game.teamOneDidWin()) "game_win_score_color" else "game_lose_score_color"
        } else if (game.isUnplayed) {
            "game_win_score_color"
        } else {
            "game_lose_score_color"
        }
    }
}
