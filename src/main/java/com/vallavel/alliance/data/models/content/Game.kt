/*
 * Holds one game's data in mutable fields, filled by box from the game fragment inside a supported
 * query item. After box runs, callers need to call setupTransientFields to work out the winner
 * flags, home or away, the opponent and nextGameShownUntil against the current persona's team.
 * isInProgress, isPast and isUpcoming compare startsAt with the clock on every read, so their
 * values change as time passes without any field changing. Scores are kept as strings that default
 * to "-", and each has an Int view that reads anything non-numeric as 0.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.GameQuery
import com.vallavel.alliance.content.LeagueGamesQuery
import com.vallavel.alliance.content.TeamGamesQuery
import com.vallavel.alliance.content.fragment.GameFragment
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.ui.util.DateUtil

import java.util.Calendar
import java.util.Date

import timber.log.Timber

class Game : IContent {
    override var id: String = ""
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    var leagueGameId: String? = null
    var leagueCode: String? = null
    var leagueStatsId: String? = null
    var teamOneCode: String? = null
    var teamOneId: String? = null
    var teamOneName: String? = null
    /**
     * "-" marks a score that isn't known; teamOneScoreInt reads it as 0.
     */
    var teamOneScore: String = "-"
    var teamTwoCode: String? = null
    var teamTwoId: String? = null
    var teamTwoName: String? = null
    var teamTwoScore: String = "-"
    var homeTeamId: String? = null
    var winningTeamId: String? = null
    var gameType: String? = null
    var clock: String? = null
    var phase: String? = null
    var eventId: String? = null
    var startsAtDisplayOverride: String? = null
    var startsAtDisplayOverrideTranslationKey: String? = null
    var statusTranslationKey: String? = null
    var display_status: String? = null
    /**
     * Defaults to the moment the object was built until box parses the fragment's start date.
     */
    var startsAt: Date = Date()
    var season_type: String? = null
    var seasonTypeTranslationKey: String? = null
    var week: String? = null
    var venueName: String? = null
    var venueLocation: String? = null
    var broadcastChannels: String? = null
    var teamOneLogo: String? = null
    var teamTwoLogo: String? = null
    /**
     * is_team_one_winner, is_persona_team_winner, nextGameShownUntil, playedAt, opponentLogo and
     * opponentDisplayName are only set by setupTransientFields and keep these defaults until it is
     * called.
     */
    var is_team_one_winner = false
    var is_persona_team_winner = false
    var nextGameShownUntil = Date()
    var is_next_game = false
    var playedAt: String? = null
    var opponentLogo: String? = null
    var opponentDisplayName: String? = null
    var shouldScrollToGame = false
    var sponsorImageUrl: String? = null
    var sponsorContentDescription = ""
    var isBye: Boolean = false
    var isFinal: Boolean = false
    var isUnplayed: Boolean = false
    var isPostponed: Boolean = false
    var isDateTbd: Boolean = false

    override val isHidden: Boolean
        get() = false

    fun isTie(): Boolean {
        // A final game with no winning team id counts as a tie.
        return isFinal && winningTeamId == null
    }

    fun teamOneDidWin(): Boolean {
        return isFinal && is_team_one_winner
    }

    fun teamTwoDidWin(): Boolean {
        // Team two's win is inferred rather than read, so it depends on is_team_one_winner from
        // setupTransientFields. For example, with a final game where winningTeamId equals
        // teamTwoId, is_team_one_winner is false and this returns true.
        return isFinal && !isTie() && !is_team_one_winner
    }

    val teamTwoScoreInt: Int
        get() {
            var teamTwoScoreInt = 0
            // toInt throws on "-" or any other non-numeric text, and the catch then leaves 0. For
            // example, "21" gives 21 and "-" gives 0.
            try {
                teamTwoScoreInt = teamTwoScore.toInt()
            } catch (t: Exception) {
            }
            return teamTwoScoreInt
        }

    val teamOneScoreInt: Int
        get() {
            var teamOneScoreInt = 0
            try {
                teamOneScoreInt = teamOneScore.toInt()
            } catch (t: Exception) {
            }
            return teamOneScoreInt
        }

    val isHomeGame: Boolean
        get() = if (playedAt == null) false else playedAt.equals("Home", ignoreCase = true)

    fun getDisplayStatus(): String? {
        return display_status
    }

    fun getSeasonType(): String? {
        return season_type
    }

    fun didPersonaTeamWin(): Boolean {
        return is_persona_team_winner
    }

    override val accessibilityText: String
        get() {
            // Games that are neither running nor final read out their translated start-time
            // override followed by a period; every other game reads an empty string.
            if (!this.isInProgress && !this.isFinal) {
                return LanguageProvider.getString(startsAtDisplayOverrideTranslationKey) + "."
            }
            return ""
        }

    fun setupTransientFields(timeoffset: Int) {
        this.is_team_one_winner = this.winningTeamCode.equals(teamOneId, ignoreCase = true)
        this.is_persona_team_winner = this.personaTeamDidWin()
        // startsAt is passed to DateUtil.addTimeToDate together with 10 and the caller's
        // timeoffset.
        this.nextGameShownUntil = DateUtil.addTimeToDate(startsAt, 10, timeoffset)
        // Away is the default and changes only when the persona's team id matches homeTeamId, so
        // with no persona team the game stays Away.
        this.playedAt = "Away"
        val teamSourceId = AppPersonaProvider.currentPersona.teamSourceId
        if (teamSourceId != null && teamSourceId.equals(
                homeTeamId,
                ignoreCase = true
            )
        ) {
            this.playedAt = "Home"
        }

        // The opponent is whichever team isn't the persona's. If the persona's team matches
        // neither id, the opponent fields keep their earlier values, which are null unless set
        // before.
        if (teamSourceId != null && teamSourceId.equals(
                teamOneId,
                ignoreCase = true
            )
        ) {
            this.opponentDisplayName = teamTwoName
            this.opponentLogo = teamTwoLogo
        } else if (teamSourceId != null && teamSourceId.equals(teamTwoId, ignoreCase = true)) {
            this.opponentDisplayName = teamOneName
            this.opponentLogo = teamOneLogo
        }
    }

    val isInProgress: Boolean
        get() {
            // A game counts as running once its start has passed, as long as it is neither final
            // nor unplayed.
            return !this.isFinal && !this.isUnplayed && startsAt.before(Calendar.getInstance().time)
        }
    val isPast: Boolean
        get() {
            return this.isFinal && startsAt.before(Calendar.getInstance().time)
        }
    val isUpcoming: Boolean
        get() {
            // Only the start time is checked here; the status flags play no part.
            return startsAt.after(Calendar.getInstance().time)
        }

    /**
     * Resolves the winner to one of the two team ids by an exact, case-sensitive match. It gives
     * null when there is no winner or when the id matches neither team.
     */
    private val winningTeamCode: String?
        get() {
            var teamCode: String? = null
            if (winningTeamId != null) {
                if (winningTeamId == this.teamOneId) {
                    teamCode = this.teamOneId
                } else if (winningTeamId == this.teamTwoId) {
                    teamCode = this.teamTwoId
                }
            }
            return teamCode
        }

    private fun personaTeamDidWin(): Boolean {
        // A failure while reading the persona is logged as a warning and treated as no win.
        try {
            val teamSourceId = AppPersonaProvider.currentPersona.teamSourceId
            if (teamSourceId != null && teamSourceId.equals(
                    winningTeamCode, ignoreCase = true
                )
            )
            {
                return true
            }
        } catch (t: Exception) {
            Timber.w("Something went wrong accessing team data")
        }
        return false
    }

    fun hasSponsor(): Boolean {
        return !sponsorImageUrl.isNullOrEmpty()
    }


    companion object {
        @JvmStatic
        // Reads the game fragment of a query item and copies its data into a "Game" bean.
        // Returns null when the item holds no game fragment.
        fun box(pItem: Any?): Game? {
            val lGameBean: Game? =
                getFragmentFromItem(pItem)?.run {
                    Game().apply {
                        id = this@run.id
                        eventId = this@run.eventId
                        leagueCode = this@run.leagueCode
                        // leagueGameId gets the same fragment id as id.
                        leagueGameId = this@run.id
                        leagueStatsId = this@run.statId
                        teamOneId = this@run.teamOneId
                        teamOneName = this@run.teamOneName
                        teamOneScore = this@run.teamOneScore ?: "-"
                        teamTwoId = this@run.teamTwoId
                        teamTwoName = this@run.teamTwoName
                        teamTwoScore = this@run.teamTwoScore ?: "-"
                        homeTeamId = this@run.homeTeamId
                        teamOneCode = this@run.teamOneCode
                        teamTwoCode = this@run.teamTwoCode
                        winningTeamId = this@run.winningTeamId
                        gameType = this@run.gameType
                        clock = this@run.clock
                        phase = this@run.phase
                        week = this@run.week
                        statusTranslationKey = this@run.statusTranslationKey
                        startsAtDisplayOverride = this@run.startsAtDisplayOverride
                        startsAtDisplayOverrideTranslationKey =
                            this@run.startsAtDisplayOverrideTranslationKey
                        // status and seasonType are read from the fragment, since Game has no
                        // properties with these names.
                        display_status = status
                        season_type = seasonType
                        seasonTypeTranslationKey = this@run.seasonTypeTranslationKey
                        venueName = this@run.venueName
                        venueLocation = this@run.venueLocation
                        // The fragment's ISO 8601 start string replaces the construction-time
                        // default.
                        startsAt = DateUtil.parseISO8601Date(this@run.startsAt)
                        broadcastChannels = this@run.broadcastChannels
                        analyticsTitle = this@run.analyticsTitle
                        analyticsId = this@run.analyticsId
                        teamOneLogo = this@run.teamOneLogoUrl
                        teamTwoLogo = this@run.teamTwoLogoUrl
                        sponsorContentDescription = ""
                        // Only the first decoration item's sponsor is used. If there is none,
                        // sponsorContentDescription stays empty and sponsorImageUrl stays null, so
                        // hasSponsor returns false.
                        getSponsorInformationForGame(this@run)?.run {
                            sponsorContentDescription = name ?: ""
                            sponsorImageUrl = imageUrl
                        }
                        // The fragment's nullable flags map null to false.
                        isDateTbd = dateTbd ?: false
                        isBye = this@run.isBye ?: false
                        // A game counts as final only if the fragment marks it final and not
                        // unplayed. For example, isFinal true with isUnplayed true gives false,
                        // which in turn keeps isTie and both win checks false.
                        isFinal = this@run.isFinal == true && this@run.isUnplayed != true
                        isPostponed = this@run.isPostponed ?: false
                        isUnplayed = this@run.isUnplayed ?: false
                    }
                }

            return lGameBean
        }

        private fun getFragmentFromItem(mItem: Any?): GameFragment? {
            // Each supported query item type maps to its game fragment. Any other value, null
            // included, gives null, which makes box return null.
            return when (mItem) {
                is GameQuery.GetGame -> mItem.gameFragment;
                is LeagueGamesQuery.Item -> mItem.gameFragment;
                is TeamGamesQuery.Item -> mItem.gameFragment;
                else -> null
            }
        }

        private fun getSponsorInformationForGame(fragment: GameFragment): GameFragment.Sponsor? = fragment.decorations?.items?.firstOrNull()?.sponsor
    }
}
