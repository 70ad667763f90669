/*
 * Shows a tabbed list of games backed by a view model picked from the schedule type argument,
 * either league scores or schedule. getViewModel reads mScheduleType, so handleArguments must run
 * first for LEAGUESCORES to take effect. The view model publishes results, tabs, deep links and
 * the live group. Results feed the adapter and the loading and empty flags, tabs rebuild the tab
 * strip, and live group changes trigger regrouping. A tab selection sends its position and label
 * back to the view model, and handleConfiguration sets the current persona's lookup key as the
 * filter.
 */
package com.vallavel.alliance.components.games

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.games.leaguescores.LeagueScoresViewModel
import com.vallavel.alliance.components.games.schedule.ScheduleViewModel
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.sys.util.android.safeLaunchIntent
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.google.android.material.tabs.TabLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class GameListingFragment : AllianceListFragment() {

    /**
     * Becomes true after the first list change whether or not a scroll happened, so later list
     * updates never move the scroll position.
     */
    private var mHasScrolledToGame = false
    /**
     * Defaults to SCHEDULE, and getViewModel maps anything other than LEAGUESCORES, including
     * null, to ScheduleViewModel.
     */
    var mScheduleType: ScheduleType? = ScheduleType.SCHEDULE

    /**
     * setUpTabs removes this listener while it rebuilds and selects tabs, then adds it back, so
     * selections made there are not forwarded to the view model.
     */
    private val mOnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is ignored; otherwise the view model receives the tab's index and label
            // text.
            tab?.let { mViewModel.onTabSelected(it.position, it.text.toString()) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRefreshLayout?.isEnabled = true
    }

    override fun getViewModel() {
        mViewModel = when (mScheduleType) {
            ScheduleType.LEAGUESCORES -> ViewModelProvider(this).get(LeagueScoresViewModel::class.java)
            else -> ViewModelProvider(this).get(ScheduleViewModel::class.java)
        }
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun refreshData() {
        mViewModel.refresh()
    }

    override fun setupAdapter() {
        mAdapter = object : ContentRecyclerAdapter(mViewModel) {
            override fun onCurrentListChanged(previousList: List<Any?>, currentList: List<Any?>) {
                super.onCurrentListChanged(previousList, currentList)

                mComponent?.let {
                    // Auto-scrolling happens only when the component's key_game_handling is
                    // scroll_to_game.
                    if (it.getStringConfiguration("key_game_handling") == "scroll_to_game") {
                        if (!mHasScrolledToGame) {
                            // For example, in [header, game, nextGame] the index is 2, and with no
                            // game marked as next indexOfFirst yields -1.
                            val index = currentList
                                .indexOfFirst { game -> (game as? Game)?.is_next_game == true }
                            scrollToActivePosition(index)
                        }
                    }
                }

                mHasScrolledToGame = true
            }
        }
    }

    internal fun scrollToActivePosition(position: Int?) {
        // A null position falls back to the top of the list.
        mRecyclerView.layoutManager?.scrollToPosition(position ?: 0)
    }

    override fun setupRecyclerDividers() {
        // Transparent dividers sized by divider_schedule add spacing between rows without drawing
        // a line.
        mRecyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(com.vallavel.alliance.core.R.dimen.divider_schedule)
                .colorResId(android.R.color.transparent)
                .build()
        )
    }

    override fun setupViewModelListeners() {
        mViewModel.addInternalDataObserver(this)

        // Each result list clears the loading flag, marks null or empty lists as empty and ends
        // any refresh in progress.
        mViewModel.results.observe(this, { results ->
            mAdapter.submitList(results)
            binding.setIsLoading(false)
            binding.isEmpty = results == null || results.isEmpty()
            onRefreshComplete()
        })

        mViewModel.tabs.observe(this, { tabs ->
            val tabNames = tabs.map { tab -> tab.first }
            val tabContentDescriptions = tabs.map { tab -> tab.third }
            setUpTabs(tabNames, tabContentDescriptions)
        })

        mViewModel.onClickDeepLink.observe(this) {
            if (it != null)
                context.safeLaunchIntent(Intent(Intent.ACTION_VIEW, it))
        }

        // Any change to the live group makes the view model regroup its games.
        mViewModel.liveGroup.observe(this) {
            mViewModel.recomputeGamesInGrouping()
        }
    }

    /**
     * Applies the current persona's lookup key as the view model's filter.
     */
    override fun handleConfiguration(configuration: Map<String, Configuration>) {
        super.handleConfiguration(configuration)

        AppPersonaProvider.getCurrentPersona { persona ->
            mViewModel.setFilterKey(persona.lookupKey)
        }
    }

    private fun setUpTabs(tabNames: List<String?>, tabContentDescriptions: List<String?>) {
        mTabs.removeAllTabs()
        mTabs.removeOnTabSelectedListener(mOnTabSelectedListener)

        tabNames.forEachIndexed { index, text ->
            val tab = mTabs.newTab()
            tab.text = text
            // Descriptions are matched by index, and where that list is shorter the label is
            // reused; with three names and two descriptions, the third tab gets its name.
            tab.contentDescription = if (index in tabContentDescriptions.indices) {
                tabContentDescriptions[index]
            } else {
                text
            }

            // Tabs are added unselected so that the selection is decided once, below, from the
            // live group.
            mTabs.addTab(tab, false)
        }

        mTabs.visibility = View.VISIBLE
        // Selects the tab whose name equals the live group; if none matches, indexOf gives -1 and
        // no tab is found.
        mTabs.selectTab(mTabs.getTabAt(tabNames.indexOf(mViewModel.liveGroup.value)))

        // Pull-to-refresh stays enabled only with six tabs or fewer; seven tabs disable it.
        mRefreshLayout?.isEnabled = mTabs.tabCount <= 6

        activity?.runOnUiThread { mTabs.getTabAt(mTabs.selectedTabPosition)?.select() }

        mTabs.addOnTabSelectedListener(mOnTabSelectedListener)
    }

    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    override fun handleArguments() {
        super.handleArguments()

        arguments?.let {
            // A missing or non-ScheduleType value falls back to SCHEDULE; without arguments the
            // field keeps its default.
            mScheduleType = it.getSerializable("schedule_type") as? ScheduleType ?: ScheduleType.SCHEDULE
        }
    }

    /**
     * Assigned in getViewModel, and being lateinit, any read before that throws.
     */
    lateinit var mViewModel: GameViewModel

    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): GameListingFragment {
            val fragment = GameListingFragment()
            fragment.arguments = arguments

            return fragment
        }
    }
}
