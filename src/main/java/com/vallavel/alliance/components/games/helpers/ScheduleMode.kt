/*
 * Lists the ways a schedule screen can group and filter games.
 */
package com.vallavel.alliance.components.games.helpers

enum class ScheduleMode {
    TEAM,
    TEAM_MONTHS,
    LEAGUE_MONTHS,
    LEAGUE_WEEKS
}
