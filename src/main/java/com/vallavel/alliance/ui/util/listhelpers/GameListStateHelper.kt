/*
 * Boolean rules for which parts of a game row show, each checked only on the game's state flags. A
 * bye hides the opponent, the vs background, the scores and the tickets, and an unplayed game
 * shows a status override instead of scores.
 */
package com.vallavel.alliance.ui.util.listhelpers

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game

object GameListStateHelper {
    @JvmStatic
    fun showOpponentInfo(game: Game): Boolean =
            !game.isBye

    @JvmStatic
    fun showVsBackground(game: Game): Boolean =
            !game.isBye

    @JvmStatic
    fun showStatusOverride(game: Game): Boolean =
            game.isUnplayed

    @JvmStatic
    fun showScores(game: Game): Boolean =
            !game.isUnplayed && !game.isBye

    @JvmStatic
    fun shouldShowBuyTickets(component: Component?, game: Game): Boolean =
            component?.getStringConfigurationOrNull("action_icon_android") == "tickets" && !game.isBye

    /**
     * Tickets are enabled only for a home game that is neither past, in progress nor postponed and
     * has a non-empty event id.
     */
    @JvmStatic
    fun isBuyTicketsEnabled(
            game: Game
    ): Boolean =
        !game.isPast && !game.isInProgress && !game.eventId.isNullOrEmpty() && !game.isPostponed && game.isHomeGame
}
