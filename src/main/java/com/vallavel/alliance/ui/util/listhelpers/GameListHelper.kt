/*
 * Turns a Game, and optionally the list Component that configures it, into what a game list row
 * shows: configuration key names for header colours, score colours, labels, date and status
 * strings, spoken accessibility labels and the tickets tap action. Most methods test the game's
 * state flags in a fixed order, and the first match wins, so the order decides which text a game
 * gets when several flags hold. Text is localized through LanguageProvider, and dates are
 * formatted by DateUtil in the locale of the current language. The two content-description
 * builders reuse getSideDisplayString, getSmallDateString and getLongDateString, so the spoken
 * text matches the visible text. Configured templates are filled by ReflectionUtil with the game
 * passed in a map.
 */
package com.vallavel.alliance.ui.util.listhelpers

import android.content.Context
import androidx.core.content.ContextCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.LocaleProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.ContentDescriptionHelper
import com.vallavel.alliance.ui.util.DateUtil
import java.util.Locale

object GameListHelper {
    /**
     * Used only by getLongDateString. Unlike the other date formats, which come from string
     * resources, this pattern is fixed in code.
     */
    private const val gameDateLongOutputString = "E MMM dd"

    @JvmStatic
    fun getHeaderBackgroundColorList(component: Component?, game: Game): String {
        // Returns a configuration key name, not a colour. Because && binds tighter than ||, an
        // in-progress game always gets the next_live key. An upcoming next game gets it only for
        // the "team_schedule" component. With a null component the prefix is "team_schedule" but
        // isTeamSchedule is false, so an upcoming next game gets
        // "team_schedule.default_header_background_color".
        val isTeamSchedule = component?.lookupKey == "team_schedule"
        // without a component the team schedule keys are used
        val prefix = if (component == null) "team_schedule" else component.lookupKey

        return if (game.isInProgress || isTeamSchedule && game.isUpcoming && game.is_next_game) {
            "$prefix.next_live_header_background_color"
        } else {
            "$prefix.default_header_background_color"
        }
    }

    @JvmStatic
    fun getHeaderTextColorList(component: Component?, game: Game): String {
        // Picks the text colour key by the same rule as getHeaderBackgroundColorList, so a
        // header's text and background always switch together.
        val isTeamSchedule = component?.lookupKey == "team_schedule"
        // without a component the team schedule keys are used
        val prefix = if (component == null) "team_schedule" else component.lookupKey

        return if (game.isInProgress || isTeamSchedule && game.isUpcoming && game.is_next_game) {
            "$prefix.next_live_header_text_color"
        } else {
            "$prefix.default_header_text_color"
        }
    }

    /**
     * Position 0 is team one and 1 is team two. Only final games can get the lose colour. Ties,
     * non-final games and any other position all get the win colour. Example: a final game that
     * team two won, at position 0, gets game_lose_score_color.
     */
    @JvmStatic
    fun getScoreTextColorList(context: Context, game: Game, position: Int): Int =
        when {
            game.isFinal -> {
                when {
                    game.isTie() -> ContextCompat.getColor(context, R.color.game_win_score_color)
                    position == 0 && game.teamOneDidWin() -> ContextCompat.getColor(context, R.color.game_win_score_color)
                    position == 0 && game.teamTwoDidWin() -> ContextCompat.getColor(context, R.color.game_lose_score_color)
                    position == 1 && game.teamOneDidWin() -> ContextCompat.getColor(context, R.color.game_lose_score_color)
                    position == 1 && game.teamTwoDidWin() -> ContextCompat.getColor(context, R.color.game_win_score_color)
                    else -> ContextCompat.getColor(context, R.color.game_win_score_color)
                }
            }
            else -> ContextCompat.getColor(context, R.color.game_win_score_color)
        }

    @JvmStatic
    fun getWinOrLossString(game: Game): String {
        // Scored from the persona team's side. Tie is checked before win, so a final tie gives "T"
        // even if the win flag holds. A non-final game gives "".
        return if (game.isFinal)
            if (game.isTie())
                    { "T" } else
                        { if (game.didPersonaTeamWin()) "W"
                        else "L"
                    }
                else
                    { "" }
    }

    @JvmStatic
    fun getCombinedScoreStringOrTime(game: Game): String? =
        when {
            // Unplayed is tested before bye, so an unplayed bye shows its status text rather than
            // the bye label.
            game.isUnplayed -> LanguageProvider.getString(game.statusTranslationKey, false)
            game.isBye -> LanguageProvider.getString(R.string.bye_week, false)
            // Shows team one's score first, e.g. "3 - 1". Any game that falls through to the else
            // branch (upcoming) shows only its start time.
            game.isInProgress || game.isPast -> "${game.teamOneScore} - ${game.teamTwoScore}"
            else -> DateUtil.getOutputDateString(
                game.startsAt,
                ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
                    LocaleProvider.languageToLocale(LanguageProvider.currentLanguage)
            )
        }

    @JvmStatic
    fun getSmallDateString(component: Component?, game: Game): String {
        // A TBD date returns "" before the location setting is read, so no home/away word is shown
        // either.
        if (game.isDateTbd) { return "" }
        val stringBuilder = StringBuilder()
        // The == true check makes a null component, or a missing setting, use the plain short
        // format. When the setting is on, the result is the home/away short date, a space, then
        // the localized home or away word.
        if (component?.getBooleanConfiguration("show_location_label") == true) {
            stringBuilder
                    .append(
                        DateUtil.getOutputDateString(
                            game.startsAt,
                            CoreModule.appContext.getString(R.string.schedule_game_home_away_date_format_short),
                                LocaleProvider.languageToLocale(LanguageProvider.currentLanguage)
                        )
                    )
                    .append(" ")
                    .append(
                        LanguageProvider.getString(
                            if (game.isHomeGame) R.string.home else R.string.away
                        )
                    )
        } else {
            stringBuilder
                    .append(
                        DateUtil.getOutputDateString(
                            game.startsAt,
                            CoreModule.appContext.getString(R.string.schedule_game_date_format_short),
                                LocaleProvider.languageToLocale(LanguageProvider.currentLanguage)
                        )
                    )
        }

        return stringBuilder.toString()
    }

    @JvmStatic
    fun getLongDateString(game: Game): String? =
        when {
            // Unlike getSmallDateString, isDateTbd is not checked here, so a TBD game that is not
            // unplayed is still formatted from startsAt.
            game.isUnplayed -> LanguageProvider.getString(game.statusTranslationKey, false)
            else -> DateUtil.getOutputDateString(
                game.startsAt,
                    gameDateLongOutputString,
                    LocaleProvider.languageToLocale(LanguageProvider.currentLanguage)
            )
        }

    @JvmStatic
    fun getSecondaryLabel(component: Component?, game: Game): String =
        component?.getStringConfigurationOrNull("secondary_label")
                ?.let {
                    // The template sees the game under its lowercased simple class name, e.g.
                    // "game" for class Game, and Locale.ROOT keeps that key the same in every
                    // device locale. A null component or a missing "secondary_label" gives "".
                    ReflectionUtil.resolveParametersInString(
                            value = it,
                            items = mutableMapOf((game::class.simpleName ?: "Game").lowercase(Locale.ROOT) to game)
                    )
                } ?: ""

    @JvmStatic
    fun getSideDisplayString(component: Component?, game: Game): String? {
        // With a null component this is false, so a final game takes the "f_inal" branch and the
        // else branch falls back to playedAt.
        val isTeamSchedule = component?.lookupKey == "team_schedule"
        // In-progress is tested before final, so a game with both flags reads "live".
        return when {
            game.isInProgress -> LanguageProvider.getString("live", true)
            game.isFinal -> if (!isTeamSchedule) {
                LanguageProvider.getString("f_inal", true)
            } else {
                // Only team schedules use the configured "post_game_label" template, and "f_inal"
                // is the fallback when the setting is absent.
                component?.getStringConfigurationOrNull("post_game_label")
                        ?.let {
                            ReflectionUtil.resolveParametersInString(
                                    value = it,
                                    items = mutableMapOf((game::class.simpleName ?: "Game").lowercase(Locale.ROOT) to game)
                            )
                        } ?: LanguageProvider.getString("f_inal", true)
            }
            else -> component
                    ?.getStringConfigurationOrNull("label")
                    ?.let {
                        // An upcoming or other non-final game uses the configured "label"
                        // template, or else the translation of game.playedAt.
                        ReflectionUtil.resolveParametersInString(
                                value = it,
                                items = mutableMapOf((game::class.simpleName ?: "Game").lowercase(Locale.ROOT) to game)
                        )
                    } ?: LanguageProvider.getString(game.playedAt, true)
        }
    }

    @JvmStatic
    fun getGameWinLossColor(component: Component?, game: Game): String =
        when {
            // The winner flag is checked before the tie, so the green value wins if both are set.
            game.is_persona_team_winner -> "#00B300"
            game.isTie() -> "#DE000000" // black at 87% opacity
            else -> "#CC0000"
        }

    /**
     * Passes a null component, so the location label is never added. With a TBD date the date part
     * is empty and a game with channels reads " · <channels>".
     */
    @JvmStatic
    fun getLeagueGameDateString(game: Game): String =
        if (game.broadcastChannels.isNullOrEmpty()) {
            "${getSmallDateString(null, game)}"
        } else {
            "${getSmallDateString(null, game)} · ${game.broadcastChannels}"
        }

    @JvmStatic
    fun getLeagueGameStatusString(game: Game): String {
        val stringBuilder = StringBuilder()

        // Branch order is unplayed, in progress, past, then upcoming. A past game shows its status
        // text, not a score.
        when {
            game.isUnplayed -> stringBuilder.append(LanguageProvider.getString(game.statusTranslationKey, false))
            game.isInProgress -> {
                stringBuilder
                        .append(LanguageProvider.getString(game.phase, false))
                // The clock is appended only when present, giving "<phase> · <clock>". Otherwise
                // only the translated phase is shown.
                if (!game.clock.isNullOrEmpty()) {
                    stringBuilder
                            .append(" · ")
                            .append(game.clock)
                }
            }
            game.isPast -> stringBuilder.append(LanguageProvider.getString(game.statusTranslationKey, false))
            else -> stringBuilder.append(
                DateUtil.getOutputDateString(
                    game.startsAt,
                    ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
                            LocaleProvider.languageToLocale(LanguageProvider.currentLanguage)
                )
            )
        }

        return stringBuilder.toString()
    }

    @JvmStatic
    fun getGameContentDescription(component: Component?, game: Game): String {
        val stringBuilder = StringBuilder()

        // Branch order is unplayed, final, in progress, then upcoming. After it, channels and the
        // sponsor text are appended, and the whole label gets the button trait.
        when {
            game.isUnplayed -> {
                // case where game is not played at all yet
                    stringBuilder
                            .append(
                                    "${LanguageProvider.getString(game.playedAt)}. ${LanguageProvider.getString(R.string.verses)} ${game.opponentDisplayName}."
                            )
                    // getLongDateString returns the status text for an unplayed game, so that text
                    // appears in this sentence twice.
                    stringBuilder
                            .append(
                                    "${getLongDateString(game)}. ${LanguageProvider.getString(game.statusTranslationKey)}."
                            )
            }
            game.isFinal -> {
                // case where game is final
                stringBuilder.append(
                    "${getSideDisplayString(component, game)}. ${getSmallDateString(component, game)}. "
                )
                // Win is checked before tie, matching getGameWinLossColor.
                stringBuilder.append(
                    if (game.is_persona_team_winner) {
                        "${LanguageProvider.getString(R.string.win)}. "
                    } else if (game.isTie()) {
                        "${LanguageProvider.getString(R.string.tie)}. "
                    } else {
                        "${LanguageProvider.getString(R.string.loss)}. "
                    }
                )
                stringBuilder.append(
                    getGameScoreContentDescription(game, LanguageProvider.getString(R.string.final_score))
                )
            }
            game.isInProgress -> {
                // case where game is in progress
                    stringBuilder
                            .append("${LanguageProvider.getString(R.string.live_now)} ")
                            .append(getGameScoreContentDescription(game, LanguageProvider.getString(R.string.scores)))
            }
            else -> {
                // case where game is upcoming (not played)
                    stringBuilder
                            .append(
                                    "${LanguageProvider.getString(game.playedAt)}. ${LanguageProvider.getString(R.string.verses)} ${game.opponentDisplayName}."
                            )
                    stringBuilder
                            .append("${getLongDateString(game)} at ")
                            .append(
                                DateUtil.getOutputDateString(
                                    game.startsAt,
                                    ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
                                        LocaleProvider.languageToLocale(LanguageProvider.currentLanguage)
                                )
                            )
            }
        }

        // Channels are spoken for every non-final game, in any branch.
        if (!game.isFinal && !game.broadcastChannels.isNullOrEmpty()) {
            stringBuilder.append("${LanguageProvider.getString(R.string.on)}: ${game.broadcastChannels}.")
        }

        // The sponsor text is added only when there is both an image URL and a non-empty
        // description.
        if (game.sponsorImageUrl != null && game.sponsorContentDescription.isNotEmpty()) {
            stringBuilder.append("${game.sponsorContentDescription}.")
        }

        return ContentDescriptionHelper.getTraitedLabel(stringBuilder.toString(), ContentDescriptionHelper.ADATrait.BUTTON)
    }

    @JvmStatic
    fun getLeagueContentDescription(component: Component?, game: Game): String {
        val stringBuilder = StringBuilder()

        when {
            // There is no unplayed branch here, so an unplayed game that is neither final nor in
            // progress is read as upcoming. No win, loss or tie word is spoken.
            game.isFinal -> {
                // case where game is final
                    stringBuilder
                            .append(
                                    "${getSideDisplayString(component, game)}. ${getSmallDateString(component, game)}. "
                            )

                    stringBuilder.append(
                         getGameScoreContentDescription(game, LanguageProvider.getString(R.string.final_score))
                    )
            }
            // Reads as "<clock> <left_in_the> <phase>." and is followed by the score sentence. The
            // clock is not checked for null or empty, unlike getLeagueGameStatusString.
            game.isInProgress -> {
                // case where game is in progress
                    stringBuilder
                            .append("${LanguageProvider.getString(R.string.live_now)}.")
                            .append(
                                    "${game.clock} ${LanguageProvider.getString(R.string.left_in_the)} ${game.phase}."
                            )
                            .append(getGameScoreContentDescription(game, LanguageProvider.getString(R.string.scores)))
            }
            else -> {
                // case where game is upcoming (not played)
                    stringBuilder
                            .append("${LanguageProvider.getString(game.playedAt)}.")
                            .append("${getLongDateString(game)} at ")
                            .append(
                                DateUtil.getOutputDateString(
                                    game.startsAt,
                                    ResourceProvider.getString(R.string.schedule_game_date_format_time_only),
                                    LocaleProvider.languageToLocale(LanguageProvider.currentLanguage)
                                ) + "."
                            )
            }
        }

        if (!game.isFinal && !game.broadcastChannels.isNullOrEmpty()) {
            stringBuilder.append("${LanguageProvider.getString(R.string.on)}: ${game.broadcastChannels}.")
        }

        if (game.sponsorImageUrl != null && game.sponsorContentDescription.isNotEmpty()) {
            stringBuilder.append("${game.sponsorContentDescription}. ")
        }

        return ContentDescriptionHelper.getTraitedLabel(stringBuilder.toString(), ContentDescriptionHelper.ADATrait.BUTTON)
    }

    /**
     * Returns a dimension resource id, not a pixel size, so the caller must resolve it.
     */
    @JvmStatic
    fun getGameChannelLayoutWidth(item: Game): Int =
        if (item.hasSponsor()) {
            R.dimen.list_item_game_channels_length_sponsor
        } else {
            R.dimen.db_match
        }

    @JvmStatic
    fun handleTicketsClick(
            context: Context?,
            component: Component?,
            game: Game
    ) {
        // The tap does nothing unless GameListStateHelper enables tickets and the component
        // configures "on_tap_ticket_deeplink".
        if (GameListStateHelper.isBuyTicketsEnabled(game)) {
            component?.getStringConfigurationOrNull("on_tap_ticket_deeplink")
                ?.let {
                    // Here the template key is always "game", whereas the other templates use the
                    // lowercased class name.
                    val parameters = mutableMapOf("game" to game)
                    val link = ReflectionUtil.resolveParametersInString(it, parameters)
                    PackageUtils.safeLaunchUrl(
                        context = context,
                        url = link
                    )
                }
        }
    }

    /**
     * Example: initialText "Final score" and teams Lions 21, Bears 14 give "Final score. Lions 21.
     * Bears 14. ". The default "" makes the result start with ". ".
     */
    private fun getGameScoreContentDescription(game: Game, initialText: String = ""): String =
        "$initialText. ${game.teamOneName} ${game.teamOneScore}. ${game.teamTwoName} ${game.teamTwoScore}. "
}
