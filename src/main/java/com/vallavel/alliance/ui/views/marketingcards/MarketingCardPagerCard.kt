/*
 * A CardView that hosts the marketing card carousel from IMarketingCardPager, taking its
 * RecyclerView from inflated XML instead of building one in code. Each constructor runs the
 * overridden setupView, which only creates the adapter and the debounced tracking subscription.
 * The list is wired up in onFinishInflate, once the child with id viewpager exists. Visible items
 * are tracked only while this card sits directly inside a RecyclerView whose DataBindingAdapter
 * reports it is user visible. Page changes track the new card when it is a MarketingCardLayout.
 */
package com.vallavel.alliance.ui.views.marketingcards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class MarketingCardPagerCard : CardView, IMarketingCardPager {

    constructor(context: Context) : super(context) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupView(context)
    }

    override var mViewPager: RecyclerView? = null
    override var mCurrentView: View? = null
    override var mGroup: MarketingCardGroup? = null
    /**
     * onFinishInflate replaces this with a new instance before attaching it to the list.
     */
    override var mLayoutManger: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    override var mCurrentItem: Int = 0
    override var mAdapter: MarketingCardAdapter? = null
    override var mCards: List<MarketingCard> = listOf()
    /**
     * -1 equals RecyclerView.NO_POSITION, so at the start no page counts as reported.
     */
    override var mPreviousItem: Int = -1
    override val snapHelper: LinearSnapHelper = LinearSnapHelper()

    override val layoutScrollSubject = PublishSubject.create<RecyclerView>()

    /**
     * Tracks the card that became the current page only if it is a MarketingCardLayout. Any other
     * view is just logged.
     */
    override val mPageChangeListener = object : IMarketingCardPager.OnPageChangedListener {
        override fun onPageChanged(position: Int, view: View?) {
            Timber.i("Page Changed to pos $position with view $view")
            (view as? MarketingCardLayout)?.track()
        }
    }

    /**
     * Property initializers run before the constructor bodies, so the subject already exists here.
     * mViewPager is still null at this point, which is why the list itself is configured in
     * onFinishInflate.
     */
    override fun setupView(context: Context) {
        mAdapter = MarketingCardAdapter()
        layoutScrollSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe { recyclerView ->
                post { checkListItemsForTracking(recyclerView) }
            }
    }

    /**
     * Called after the view and its child views have been inflated from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The inflated layout must contain a child RecyclerView with id viewpager. If it is
        // missing, the null-safe calls below leave the pager unconfigured.
        mViewPager = findViewById(R.id.viewpager)

        mLayoutManger = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mViewPager?.layoutManager = mLayoutManger

        mViewPager?.addItemDecoration(
            VerticalDividerItemDecoration.Builder(context)
                .color(android.R.color.transparent)
                .sizeResId(R.dimen.marketing_card_pager_margin)
                .build()
        )

        // Attached here for every group. setMarketingCardGroup later detaches it for groups that
        // are not wide.
        snapHelper.attachToRecyclerView(mViewPager)
        // The scroll listener needs mViewPager, so it can only be added after findViewById.
        setupScrollListener()
        mViewPager?.adapter = mAdapter
    }

    override fun addPagerToView() {
        addView(mViewPager)
    }

    /**
     * Tracks items only when the direct parent is a RecyclerView with a DataBindingAdapter whose
     * isUserVisible is true. A missing parent, another parent type or another adapter type falls
     * back to false, so nothing is tracked.
     */
    override fun checkListItemsForTracking(recycler: RecyclerView?) {
        val parent = parent as? RecyclerView
        val adapter = parent?.adapter as? DataBindingAdapter<*>
        if (adapter?.isUserVisible ?: false) {
            ListUtil.checkRecyclerItemsForTracking(recycler)
        }
    }
}
