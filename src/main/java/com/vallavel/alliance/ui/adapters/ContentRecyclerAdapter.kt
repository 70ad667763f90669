/*
 * Shows a mixed list of headers, ads, people, players, marketing cards, a roster sort bar, games
 * and other content, choosing a layout for each item's runtime type. Each layout id it returns is
 * also the view type that the base adapter inflates. DiffCallback decides which rows ListAdapter
 * keeps and which it rebinds when a new list is submitted. Game rows are rebound only when their
 * score, phase, clock or display status changes. The content view model is set at construction,
 * and the game layout is chosen from the component it holds.
 */
package com.vallavel.alliance.ui.adapters

import androidx.recyclerview.widget.DiffUtil

import com.vallavel.alliance.components.roster.RosterSortBar
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.models.extras.Header
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.ads.Ad

/**
 * Adapter for content lists, picking a layout per item type
 */
open class ContentRecyclerAdapter(viewModel: ContentViewModel) : DataBindingAdapter<Any>(DiffCallback()) {
    /**
     * Compares items of any type, and items of different types never match.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Game is tested before the general IContent branch, so games are matched by their own
            // id comparison. The single RosterSortBar always counts as the same row. Unknown types
            // never match.
            return if (oldItem is Header && newItem is Header) {
                oldItem.getText() == newItem.getText()
            } else if (oldItem is MarketingCardGroup && newItem is MarketingCardGroup) {
                ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
            } else if (oldItem is Game && newItem is Game) {
                oldItem.id == newItem.id
            } else if (oldItem is IContent && newItem is IContent) {
                oldItem.id == newItem.id
            } else if(oldItem is RosterSortBar && newItem is RosterSortBar){
                true
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Any type without a branch here returns false, so a matched plain content, player or
            // ad row is rebound on every submitted list.
            return if (oldItem is Header && newItem is Header) {
                oldItem.getText() == newItem.getText()
            } else if (oldItem is MarketingCardGroup && newItem is MarketingCardGroup) {
                ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
            } else if (oldItem is Game && newItem is Game) {
                !shouldGameCellUpdate(oldItem, newItem)
            } else {
                false
            }
        }

        /**
         * Determines whether a game cell should update
         *
         * 1) The clock or displayStatus is set and differs from the new game data
         * 2) The score changes
         * 3) The phase changes
         */
        private fun shouldGameCellUpdate(old: Game, game: Game): Boolean {
            // Returns true unless every check passes, and a null clock or display status on the
            // old game skips that check. Example: old clock null, new clock set, scores still 2
            // and 1, same phase, old status null, so every check passes and the method returns
            // false. The row is treated as unchanged. If teamOneScore moves from 2 to 3, the
            // method returns true and the row is rebound.
            return !(
                (old.clock == null || old.clock == game.clock)
                    && old.teamOneScore == game.teamOneScore
                    && old.teamTwoScore == game.teamTwoScore
                    && (old.getDisplayStatus() == null || old.getDisplayStatus() == game.getDisplayStatus())
                    && old.phase == game.phase
            )
        }
    }

    init {
        // Fills the base class's lateinit, so binding always hands the view model to rows.
        this.mContentViewModel = viewModel
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Strings and Header objects share the header layout.
        return when (item) {
            is Ad -> R.layout.list_item_ad
            is String -> R.layout.list_item_header
            is Header -> R.layout.list_item_header
            is Player -> R.layout.list_item_player
            is Person -> R.layout.list_item_person
            is MarketingCard -> R.layout.list_item_marketing_card
            is MarketingCardGroup -> layoutForMarketingCardGroup(item)
            is RosterSortBar -> R.layout.list_item_roster_sort_bar
            is Game -> getGameViewType()
            else -> R.layout.list_item_content
        }
    }

    /**
     * If the team schedule use [R.layout.list_item_schedule_game]
     * If the league schedule use [R.layout.list_item_schedule_game_league]
     */
    private fun getGameViewType(): Int {
        val component: Component? = mContentViewModel.getComponent()
        // A missing component or any other lookup key falls back to the league layout.
        return if (component?.lookupKey == "team_schedule") {
            R.layout.list_item_schedule_game
        } else {
            R.layout.list_item_schedule_game_league
        }
    }
}
