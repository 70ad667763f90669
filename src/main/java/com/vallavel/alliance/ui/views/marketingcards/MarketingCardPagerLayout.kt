/*
 * Hosts a horizontal RecyclerView of marketing cards inside a LinearLayout and reports page
 * changes and visibility for tracking. The class holds the state that IMarketingCardPager
 * declares: adapter, cards, current and previous item, pager view, layout manager, snap helper and
 * scroll subject. Each constructor hands control to setupView once those fields exist.
 * mPageChangeListener tracks a newly shown card only when it is a MarketingCardLayout.
 * checkListItemsForTracking runs the list-wide tracking check only when an enclosing list says it
 * is visible to the user.
 */
package com.vallavel.alliance.ui.views.marketingcards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class MarketingCardPagerLayout : LinearLayout, IMarketingCardPager {

    override var mAdapter: MarketingCardAdapter? = null
    override var mCurrentItem: Int = 0
    override var mCurrentView: View? = null
    override var mViewPager: RecyclerView? = null
    /**
     * Scrolls horizontally in normal order. It is built during field initialisation, which runs
     * before any constructor body, so setupView can already use it.
     */
    override var mLayoutManger: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    override var mCards: List<MarketingCard> = emptyList()
    /**
     * Starts at -1, a value that no RecyclerView adapter position takes.
     */
    override var mPreviousItem: Int = -1
    override var mGroup: MarketingCardGroup? = null

    override val snapHelper: LinearSnapHelper = LinearSnapHelper()

    override val layoutScrollSubject: PublishSubject<RecyclerView> = PublishSubject.create()

    /**
     * Logs every change but calls track() only for MarketingCardLayout views; a null view or a
     * view of any other type is just logged.
     */
    override val mPageChangeListener = object : IMarketingCardPager.OnPageChangedListener {
        override fun onPageChanged(position: Int, view: View?) {
            Timber.i("Page Changed to pos $position with view $view")

            if (view is MarketingCardLayout) {
                view.track()
            }
        }
    }

    constructor(context: Context) : super(context) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupView(context)
    }

    override fun addPagerToView() {
        addView(mViewPager)
    }

    override fun checkListItemsForTracking(recycler: RecyclerView?) {
        // This is null unless the layout sits directly in a RecyclerView whose adapter is a
        // DataBindingAdapter. In that case, and also when isUserVisible is false, no tracking
        // check runs.
        val targetParent = ((parent as? RecyclerView)?.adapter as? DataBindingAdapter<*>)

        if (targetParent?.isUserVisible == true) {
            ListUtil.checkRecyclerItemsForTracking(recycler)
        }
    }
}
