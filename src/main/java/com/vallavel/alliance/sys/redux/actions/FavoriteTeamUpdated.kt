/*
 * A user action carrying the chosen favourite team, never null here.
 */
package com.vallavel.alliance.sys.redux.actions

data class FavoriteTeamUpdated(
    val favoriteTeam: String
) : UserAction
