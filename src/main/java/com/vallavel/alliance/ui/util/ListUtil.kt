/*
 * Provides feed list helpers: placing marketing card groups into a content list by their position
 * and order, measuring how much of a RecyclerView child is on screen, and firing tracking on
 * children that are at least half visible. The insert helpers mutate and return the list passed
 * in, and keep only groups that are MULTIPLE, or SINGLE with at least one card.
 * checkRecyclerItemsForTracking drives calculateItemPercentVisible, which picks the horizontal or
 * vertical measure from the layout manager's orientation.
 */
package com.vallavel.alliance.ui.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.extras.ListPlaceHolder
import com.vallavel.alliance.ui.interfaces.TrackableView

object ListUtil {

    fun addMarketingCardGroupsToList(
        list: MutableList<Any>,
        groups: List<Any?>
    ): MutableList<Any> {

        // Get MarketingCardGroups
        val cardGroups = groups.filterIsInstance<MarketingCardGroup>()

        // Group MarketingCardGroups by position and ordered
        val groupsByPosition = cardGroups.sortedBy { it.position }.groupBy { it.position }

        // Add ListPlaceHolders to list
        groupsByPosition.forEach {
            // Positions are handled in ascending order and each placeholder shifts the later ones,
            // so a position counts placeholders inserted before it. A position past the end is
            // clamped to the end.
            list.add(minOf(it.key, list.size), ListPlaceHolder())
        }

        // Replace ListPlaceHolders with MarketingCardGroups
        groupsByPosition.forEach {
            // Groups at one position are inserted at the same index in descending order, so each
            // pushes the previous one down and they end ascending by order. The list must hold no
            // other ListPlaceHolder, because the first one found is taken as this position's.
            val orderedGroups = it.value.sortedByDescending { group -> group.order }

            // Find the placeholder and store its index
            val placeHolderIndex = list.indexOfFirst { item -> item is ListPlaceHolder }

            // Remove the placeholder
            list.removeAt(placeHolderIndex)
            // If no group qualifies, the placeholder is removed and nothing takes its place.
            orderedGroups.forEach { group ->
                if (group.displayType == MarketingViewType.SINGLE && group.cards.isNotEmpty()) {
                    // Add at placeHolderIndex or end of list, whichever is smaller to prevent overflow
                    list.add(minOf(placeHolderIndex, list.size), group)
                } else if (group.displayType == MarketingViewType.MULTIPLE) {
                    list.add(minOf(placeHolderIndex, list.size), group)
                }
            }
        }

        return list
    }

    fun addTopMarketingCardGroupToList(
        list: MutableList<Any>,
        groups: List<Any?>
    ): MutableList<Any> {

        // Get MarketingCardGroups
        val cardGroups = groups.filterIsInstance<MarketingCardGroup>()

        // Get MarketingCardGroups at position 0 (top of list)
        val topGroups = cardGroups.filter { it.position == 0 }.sortedByDescending { it.order }

        // Add MarketingCardGroups to the top of the list
        topGroups.forEach { group ->
            if (group.displayType == MarketingViewType.SINGLE && group.cards.isNotEmpty()) {
                // Inserting each group at index 0 in descending order leaves the top groups
                // ascending by order; for example, orders 3, 1, 2 end as 1, 2, 3.
                list.add(0, group)
            } else if (group.displayType == MarketingViewType.MULTIPLE) {
                list.add(0, group)
            }
        }

        return list
    }

    fun calculateItemPercentVisible(
        layoutManager: LinearLayoutManager,
        rvRect: Rect,
        view: View
    ): Int {
        val isHorizontalLayout = layoutManager.orientation == LinearLayoutManager.HORIZONTAL
        return if (isHorizontalLayout) {
            calculateItemPercentVisibleHorizontal(layoutManager, rvRect, view)
        } else {
            calculateItemPercentVisibleVertical(layoutManager, rvRect, view)
        }
    }

    fun calculateItemPercentVisibleVertical(
        layoutManager: LinearLayoutManager,
        rvRect: Rect,
        view: View
    ): Int {
        val itemRect = Rect()
        view.getGlobalVisibleRect(itemRect)
        if (view.height == 0) {
            return 0
        }
        // The item's global visible rect is compared with the RecyclerView's, and integer math
        // truncates. For example, height 200 with the list spanning 100 to 900 and the item
        // visible from 800 to 900 gives (900-800)*100/200 = 50.
        val percentVisible = if (itemRect.bottom >= rvRect.bottom) {
            val valueVisible = (rvRect.bottom - itemRect.top) * 100 / view.height
            valueVisible
        } else {
            val valueVisible = (itemRect.bottom - rvRect.top) * 100 / view.height
            valueVisible
        }

        // An item fully inside the list is measured from the list's top edge and can exceed 100,
        // so the result is clamped to 100; it is not clamped below 0.
        return when {
            percentVisible > 100 -> 100
            else -> percentVisible
        }
    }

    fun calculateItemPercentVisibleHorizontal(
        layoutManager: LinearLayoutManager,
        rvRect: Rect,
        view: View
    ): Int {
        val itemRect = Rect()
        view.getGlobalVisibleRect(itemRect)
        if (view.width == 0) {
            return 0
        }
        // Uses the same measure as the vertical case, with left, right and width in place of top,
        // bottom and height.
        val percentVisible = if (itemRect.right >= rvRect.right) {
            val valueVisible = (rvRect.right - itemRect.left) * 100 / view.width
            valueVisible
        } else {
            val valueVisible = (itemRect.right - rvRect.left) * 100 / view.width
            valueVisible
        }

        return when {
            percentVisible > 100 -> 100
            else -> percentVisible
        }
    }

    fun checkRecyclerItemsForTracking(
        recycler: RecyclerView?
    ) {
        // Loop through viewHolders
        recycler?.let {
            // Throws ClassCastException if the layout manager is not a LinearLayoutManager.
            val layoutManager = recycler.layoutManager as LinearLayoutManager

            // Get range of views
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            val centerRect = Rect()
            recycler.getGlobalVisibleRect(centerRect)

            for (index in firstVisible..lastVisible) {
                val child = layoutManager.findViewByPosition(index)
                // Track view that are visible
                child?.let { view ->
                    if (view is TrackableView) {
                        val percentVisible =
                            calculateItemPercentVisible(layoutManager, centerRect, view)
                        // Exactly 50 percent counts as visible, and track() runs on each call for
                        // every qualifying child.
                        if (percentVisible >= 50) {
                            view.track()
                        }
                    }
                }
            }
        }

    }

    fun areMarketingCardGroupsTheSameView(
        oldItem: MarketingCardGroup,
        newItem: MarketingCardGroup
    ): Boolean {
        val contentIsSame: Boolean
        // Video groups match when their first cards' image URLs are equal, and a missing URL on
        // the old item never matches; otherwise the ids decide.
        if (oldItem.hasVideoCards && newItem.hasVideoCards) {
            val oldImageId = oldItem.cards.firstOrNull()?.getImageUrl()
            contentIsSame = oldImageId?.equals(newItem.cards.firstOrNull()?.getImageUrl()) == true
        } else {
            contentIsSame = oldItem.id == newItem.id
        }
        return contentIsSame
    }
}
