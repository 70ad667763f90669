/*
 * Drives the roster's sort header by reading and writing two values on RosterViewModel,
 * currentSortField and sortAscending. A tap on a column goes through sortAndRecomputeResultList,
 * which updates that state and asks the view model to rebuild its list. The display and
 * description methods then read the same state to build each column's label, arrow and descriptive
 * text. The column key "name" stands for both first_name and last_name, so every comparison treats
 * either field as the name column.
 */
package com.vallavel.alliance.components.roster

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.LanguageProvider

class RosterSortBar(viewModel: RosterViewModel) {
    private val mViewModel: RosterViewModel
    private val upArrow = " \u25B2"
    private val downArrow = " \u25BC"
    /**
     * Tapping a new column starts ascending, and tapping the current one flips direction. Example:
     * with position ascending, "position" gives position descending, then "jersey_number" gives
     * jersey_number ascending.
     */
    fun sortAndRecomputeResultList(sortBy: String) {
        if (sortFieldChanged(sortBy)) {
            mViewModel.sortAscending = true
        } else {
            mViewModel.sortAscending = !mViewModel.sortAscending
        }
        // The name column stores the view model's defaultNameSort rather than the key "name"
        // itself.
        if (sortBy == "name") {
            mViewModel.currentSortField = mViewModel.defaultNameSort
        } else {
            mViewModel.currentSortField = sortBy
        }
        mViewModel.recomputeResultList()
    }

    private fun sortFieldChanged(sortBy: String): Boolean {
        // Either name field counts as the name column, so tapping name while sorted by first_name
        // toggles direction instead of resetting it.
        return if (sortBy == "name") {
            (mViewModel.currentSortField != "first_name"
                    && mViewModel.currentSortField != "last_name")
        } else {
            mViewModel.currentSortField != sortBy
        }
    }

    val isSortedAscending: Boolean
        get() = mViewModel.sortAscending
    fun getSortTextDisplay(sortBy: String): String {
        // The label depends only on sortBy, and direction shows only through getArrowAddition. An
        // unknown key yields an empty string.
        return if (sortBy == "name" && isSortedAscending) {
            LanguageProvider.getString(R.string.name) + getArrowAddition(sortBy)
        } else if (sortBy == "name" && !isSortedAscending) {
            LanguageProvider.getString(R.string.name) + getArrowAddition(sortBy)
        } else if (sortBy == "jersey_number" && isSortedAscending) {
            "#" + getArrowAddition(sortBy)
        } else if (sortBy == "jersey_number" && !isSortedAscending) {
            "#" + getArrowAddition(sortBy)
        } else if (sortBy == "position" && isSortedAscending) {
            LanguageProvider.getString(R.string.pos_sort) + getArrowAddition(sortBy)
        } else if (sortBy == "position" && !isSortedAscending) {
            LanguageProvider.getString(R.string.pos_sort) + getArrowAddition(sortBy)
        } else {
            ""
        }
    }

    fun getSortTextDescription(sortBy: String): String {
        val sortTextDescription = StringBuilder()
        // The text states the direction the next tap would produce. A changed column or a
        // descending one becomes ascending, and an ascending current column becomes descending.
        if (sortBy == "name" && (sortFieldChanged(sortBy) || !isSortedAscending)) {
            sortTextDescription.append(LanguageProvider.getString(R.string.sort_by_name_ascending))
        } else if (sortBy == "name" && !sortFieldChanged(sortBy) && isSortedAscending) {
            sortTextDescription.append(LanguageProvider.getString(R.string.sort_by_name_descending))
        } else if (sortBy == "jersey_number" && (sortFieldChanged(sortBy) || !isSortedAscending)) {
            sortTextDescription.append(LanguageProvider.getString(R.string.sort_by_number_ascending))
        } else if (sortBy == "jersey_number" && !sortFieldChanged(sortBy) && isSortedAscending) {
            sortTextDescription.append(LanguageProvider.getString(R.string.sort_by_number_descending))
        } else if (sortBy == "position" && (sortFieldChanged(sortBy) || !isSortedAscending)) {
            sortTextDescription.append(LanguageProvider.getString(R.string.sort_by_position_ascending))
        } else if (sortBy == "position" && !sortFieldChanged(sortBy) && isSortedAscending) {
            sortTextDescription.append(LanguageProvider.getString(R.string.sort_by_position_descending))
        }
        // The active string is appended only for the column that is currently sorted.
        if (!sortFieldChanged(sortBy)) {
            sortTextDescription.append(LanguageProvider.getString(R.string.active))
        }
        return sortTextDescription.toString()
    }

    private fun getArrowAddition(sortBy: String): String {
        val currentSortColumn = mViewModel.currentSortField
        // The arrows already begin with a space, so a match yields two spaces before the triangle.
        // Up means ascending and down means descending, and any column other than the current one
        // gets no arrow.
        return if (currentSortColumn == "last_name"
                && sortBy == "name"
                && isSortedAscending) {
            " $upArrow"
        } else if (currentSortColumn == "last_name"
                && sortBy == "name"
                && !isSortedAscending) {
            " $downArrow"
        } else if (currentSortColumn == "first_name"
                && sortBy == "name"
                && isSortedAscending) {
            " $upArrow"
        } else if (currentSortColumn == "first_name"
                && sortBy == "name"
                && !isSortedAscending) {
            " $downArrow"
        } else if (currentSortColumn == sortBy && isSortedAscending) {
            " $upArrow"
        } else if (currentSortColumn == sortBy && !isSortedAscending) {
            " $downArrow"
        } else {
            ""
        }
    }

    init {
        // Every method reads and writes sort state through this single view model, given at
        // construction.
        mViewModel = viewModel
    }
}
