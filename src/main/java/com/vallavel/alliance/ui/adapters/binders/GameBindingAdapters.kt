/*
 * Sets a score TextView's colour from a game and a team position, applying whatever GameListHelper
 * computes for the two; it runs only when both attributes are set.
 */
package com.vallavel.alliance.ui.adapters.binders

import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.ui.util.listhelpers.GameListHelper

object GameBindingAdapters {

    @BindingAdapter("textViewGame", "teamPosition")
    @JvmStatic
    fun setScoreTextColor(view: TextView, textViewGame: Game, teamPosition: Int) {
        view.setTextColor(GameListHelper.getScoreTextColorList(view.context, textViewGame, teamPosition))
    }
}
