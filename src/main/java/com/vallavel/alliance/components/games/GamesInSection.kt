/*
 * Holds the games of one schedule section with optional week, month and year labels.
 */
package com.vallavel.alliance.components.games

import com.vallavel.alliance.data.models.content.Game

data class GamesInSection(
    var week: String? = null,
    var month: String? = null,
    var year: String? = null,
    var games: List<Game> = arrayListOf()
)
