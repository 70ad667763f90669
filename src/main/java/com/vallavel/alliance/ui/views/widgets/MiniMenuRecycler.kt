/*
 * A RecyclerView used as a menu inside a left drawer, which reports its visible items for
 * tracking. Scroll callbacks feed layoutScrollSubject, which debounces them and then runs the
 * visibility check through the view's post queue; track() runs the same check at once. Each check
 * first walks up the view tree to find an AllianceLeftDrawerLayout and proceeds only while that
 * drawer is open at its start edge. Items are spaced by a transparent vertical divider.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.layouts.databinding.MarketingCardLayout
import com.vallavel.alliance.ui.views.marketingcards.IMarketingCardPager
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MiniMenuRecycler : RecyclerView {

    /**
     * Emits the recycler on every scroll callback; setupView subscribes to it once per instance.
     */
    val layoutScrollSubject: PublishSubject<RecyclerView> = PublishSubject.create<RecyclerView>()
    var mDrawerLayout: AllianceLeftDrawerLayout? = null
    /**
     * Listener for marketing card pagers: only a newly shown page that is a MarketingCardLayout
     * records its own tracking, while every page change is logged.
     */
    val mPageChangeListener: IMarketingCardPager.OnPageChangedListener = object : IMarketingCardPager.OnPageChangedListener {
        override fun onPageChanged(position: Int, view: View?) {
            Timber.i("Page Changed to pos $position with view $view")
            if (view is MarketingCardLayout) {
                view.track()
            }
        }
    }

    constructor(
        context: Context
    ) : super(context) {
        setupView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        setupView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setupView(context)
    }

    /**
     * Runs the check immediately, skipping the debounce used for scrolling.
     */
    fun track() {
        checkListItemsForTracking(this)
    }

    private fun setupView(
        context: Context
    ) {
        // Scroll events are coalesced, so tracking runs once, 300 ms after the last scroll.
        // Debounce emits on RxJava's computation scheduler, so the check is posted to the main thread.
        // subscribeOn does not move a PublishSubject's emissions.
        layoutScrollSubject.debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({ recyclerView -> recyclerView.post { checkListItemsForTracking(recyclerView) } })
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // This fires for each scroll step, so a fling produces many emissions, which the
                // debounce reduces to one.
                layoutScrollSubject.onNext(recyclerView)
            }
        })
        // The divider draws nothing and only adds the divider_mini_menu spacing between items.
        addItemDecoration(
            VerticalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.divider_mini_menu)
                .colorResId(android.R.color.transparent)
                .build()
        )
    }

    private fun checkListItemsForTracking(
        recycler: RecyclerView
    ) {
        val parentDrawer = parentDrawer
        // Nothing is tracked when no drawer is found or the drawer is closed, so items hidden
        // behind a closed drawer are not counted.
        if (parentDrawer != null && parentDrawer.isDrawerOpen(GravityCompat.START)) {
            ListUtil.checkRecyclerItemsForTracking(recycler)
        }
    }

    // Nearest DrawerLayout ancestor above the direct parent, if it is an AllianceLeftDrawerLayout
    private val parentDrawer: AllianceLeftDrawerLayout?
        private get() {
            var parent = parent
            var drawer: AllianceLeftDrawerLayout? = null
            // If the direct parent is itself a DrawerLayout, the loop never runs and the result is
            // null; reaching a DrawerLayout of another type also ends the search with null.
            while (parent != null && parent !is DrawerLayout) {
                parent = parent.getParent()
                if (parent is DrawerLayout) {
                    drawer = parent as? AllianceLeftDrawerLayout
                    break
                }
            }
            // mDrawerLayout is overwritten on every read, including with null.
            mDrawerLayout = drawer
            return mDrawerLayout
        }
}
