/*
 * Turns a view into a horizontal carousel of marketing cards backed by a RecyclerView, and decides
 * which cards are reported as seen through the TrackableView contract. setupView builds the list
 * with its layout manager, spacing and scroll listener, then sends scroll events through a 300 ms
 * debounce before checking items on the UI thread. setMarketingCardGroup binds the data and
 * attaches the snap helper only for wide card sizes. Wide groups track one fully visible page at a
 * time through updateCurrentItem and the page-change listener. Narrower groups use
 * checkListItemsForTracking, which implementers supply along with addPagerToView.
 */
package com.vallavel.alliance.ui.views.marketingcards

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.constants.MarketingCardSize
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.interfaces.TrackableView
import com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

interface IMarketingCardPager : TrackableView {

    /**
     * Called by updateCurrentItem when a wide group settles on a new, fully visible card.
     */
    interface OnPageChangedListener {
        fun onPageChanged(position: Int, view: View? = null)
    }

    var mViewPager: RecyclerView?
    var mCurrentView: View?
    var mGroup: MarketingCardGroup?
    var mLayoutManger: LinearLayoutManager
    /**
     * Set only when exactly one card is completely visible, meaning the first and last fully
     * visible positions match.
     */
    var mCurrentItem: Int
    var mAdapter: MarketingCardAdapter?
    var mCards: List<MarketingCard>

    // Used solely for cards which are scrollable to determine if they are visible and then track them
    var mPreviousItem: Int
    /**
     * Makes the list snap to one card at a time. setMarketingCardGroup attaches it for wide sizes
     * and detaches it for all other sizes.
     */
    val snapHelper: LinearSnapHelper

    /**
     * Gets the RecyclerView on every scroll of a non-wide group. setupView debounces these events
     * before any tracking runs.
     */
    val layoutScrollSubject: PublishSubject<RecyclerView>

    val mPageChangeListener: OnPageChangedListener

    fun setupView(context: Context) {
        mAdapter = MarketingCardAdapter()
        mViewPager = RecyclerView(context)
        mLayoutManger = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mViewPager?.layoutManager = mLayoutManger
        // The transparent divider only adds horizontal space between cards, sized by the pager
        // margin dimension.
        mViewPager?.addItemDecoration(
            VerticalDividerItemDecoration.Builder(context)
                .color(android.R.color.transparent)
                .sizeResId(R.dimen.marketing_card_pager_margin)
                .build()
        )
        setupScrollListener()
        addPagerToView()
        mViewPager?.adapter = mAdapter
        // debounce waits until scrolling has been quiet for 300 ms, so a fling that fires many
        // onScrolled calls causes one check. debounce emits on a background scheduler, so post
        // moves the check back to the view's UI thread.
        layoutScrollSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe { recyclerView ->
                recyclerView.post { checkListItemsForTracking(recyclerView) }
            }
    }

    fun setMarketingCardGroup(group: MarketingCardGroup) {
        Timber.i("Marketing Cards bound for group $this")
        // A different group clears the tracked page, so its first card is reported again.
        // Rebinding an equal group keeps the old position, so that card is not reported twice.
        if (group != mGroup) {
            mCurrentView = null
            mPreviousItem = RecyclerView.NO_POSITION
        }
        mGroup = group
        // Wide sizes show one card per page and snap to it. Other sizes scroll freely as a plain
        // list.
        if (isWideCard()) {
            snapHelper.attachToRecyclerView(mViewPager)
        } else {
            snapHelper.attachToRecyclerView(null)
        }
        mCards = group.cards
        mAdapter?.setExtraItem(mGroup)
        mAdapter?.submitList(mCards)
    }

    fun setupScrollListener() {
        mViewPager?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // If this is NOT a scrollable card and we scroll then lets see if we have a new card to track
                if (!isWideCard()) {
                    layoutScrollSubject.onNext(recyclerView)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // If this is a horizontally scrollable card and we have stopped scrolling lets update the current item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isWideCard()) {
                    updateCurrentItem(recyclerView)
                }
            }
        })
    }

    fun addPagerToView()

    /**
     * Wide groups track only the current page. If no page has been recorded since the group
     * changed, it is resolved first. Other groups check every item in the list.
     */
    override fun track() {
        if (isWideCard()) {
            // If the view is null it hasn't been tracked yet
            if (mCurrentView == null) {
                updateCurrentItem(mViewPager)
            }
            (mCurrentView as? MarketingCardLayout)?.track()
        } else {
            checkListItemsForTracking(mViewPager)
        }
    }

    fun checkListItemsForTracking(recycler: RecyclerView?)

    /**
     * Picks a page only when exactly one card is completely visible. Example: first 2 and last 2
     * gives current item 2; if the previous item was 1, it becomes 2 and the listener fires. First
     * 1 and last 2 changes nothing. Both -1 means no card is fully visible, which happens
     * mid-scroll or on an empty list.
     */
    fun updateCurrentItem(recyclerView: RecyclerView?) {
        val layoutManager = (recyclerView?.layoutManager) as? LinearLayoutManager

        val first = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
        val last = layoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
        if (first == -1 && last == -1) return

        if (first == last) {
            mCurrentItem = first
            // A repeat of the last reported position does nothing, so settling on the same card
            // again fires the listener only once.
            if (mCurrentItem != mPreviousItem) {
                mPreviousItem = first
                // The view is looked up after mPreviousItem is updated. If no view is laid out at
                // that position, the listener is skipped for it.
                layoutManager?.findViewByPosition(mCurrentItem)?.let { view ->
                    mCurrentView = view
                    mPageChangeListener.onPageChanged(mCurrentItem, mCurrentView)
                }
            }
        }
    }

    /**
     * True only for the 16:9, 32:9 and 64:9 sizes. A null group gives false, so an unbound pager
     * behaves as a non-wide list.
     */
    private fun isWideCard(): Boolean {
        return mGroup?.cardSize == MarketingCardSize.SIZE_16_9 ||
                mGroup?.cardSize == MarketingCardSize.SIZE_32_9 ||
                mGroup?.cardSize == MarketingCardSize.SIZE_64_9
    }
}
