/*
 * Provides an abstract base fragment that shows a RecyclerView list inflated through data binding
 * and calls subclass hooks at fixed points in the lifecycle. onCreate calls getViewModel and
 * setupAdapter, resolves the component when a lookup key argument is present, calls
 * setupViewModelListeners, and then wires two Rx streams. onViewCreated finds the views and
 * attaches the adapter, and only the first onResume calls loadData. Debounced scroll events and
 * changes in visibility both lead to a list-item tracking check, which runs only while the
 * fragment is resumed. The component lookup passes the current persona's component to the
 * subclass: its configuration, ad, menus and the component itself.
 */
package com.vallavel.alliance.ui.fragments.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentRecyclerBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.ads.Ad
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * A base fragment for displaying list view UI.
 */
abstract class AllianceListFragment : AllianceFragment() {
    /**
     * Starts empty and is replaced by the current persona's lookup key when getComponent's
     * callback runs.
     */
    var mPersonaLookupKey: String? = ""
    lateinit var mRecyclerView: RecyclerView
    lateinit var mTabs: TabLayout
    var mRefreshLayout: SwipeRefreshLayout? = null
    /**
     * setupAdapter must assign this, because linkRecyclerViewAdapter reads it in onViewCreated;
     * the visibility subscription checks isInitialized before using it.
     */
    lateinit var mAdapter: DataBindingAdapter<Any>
    lateinit var binding: FragmentRecyclerBinding
    private var mData: List<Any>? = null
    private var layoutScrollSubscription: Disposable? = null
    private var fragmentVisibilitySubscription: Disposable? = null
    /**
     * onScrolled pushes the scrolling RecyclerView here; the 300 ms debounce lets only the last
     * one of a scroll burst trigger a tracking check.
     */
    private val layoutScrollSubject = PublishSubject.create<RecyclerView>()

    /**
     * Never reset, so loadData runs on the first onResume only and later resumes skip it.
     */
    private var wasDataLoadCalled: Boolean = false

    var mConfiguration: Map<String, Configuration>? = null

    abstract fun getViewModel()
    open fun setupRecyclerDividers() {}

    abstract fun setupAdapter()
    abstract fun loadData()

    /**
     * The hooks run in a fixed order (view model, adapter, component, listeners), so
     * setupViewModelListeners can rely on the adapter already existing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // First, hook up to the viewmodel
        getViewModel()

        // Set up the adapter for the recyclerview
        setupAdapter()

        // Next, get the component and configuration information for the fragment lookup key
        if (arguments != null && arguments!!.containsKey("component_lookup_key")) {
            // containsKey has already been checked, so the empty default is used only when the key
            // is stored with a null value.
            getComponent(arguments?.getString("component_lookup_key", ""))
        }

        setupViewModelListeners()

        // debounce emits from its own timer thread, so the check is posted to the main looper
        // before it reads the views.
        layoutScrollSubscription =
            layoutScrollSubject.debounce(SCROLL_DEBOUNCE_TIME_MILLISECONDS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({ recycler ->
                    Handler(Looper.getMainLooper()).post { checkListItemsForTracking(recycler) }
                }, { e ->
                    Timber.v("Error checking list items for trackables " + e.message)
                })

        // distinctUntilChanged passes only real changes, so isUserVisible is set and tracking
        // checked once per change, and nothing happens while the adapter is not yet set.
        fragmentVisibilitySubscription =
            mFragmentIsVisibleSubject.subscribeOn(Schedulers.io()).distinctUntilChanged()
                .subscribe({ isVisibile ->
                    if (::mAdapter.isInitialized) {
                        mAdapter.isUserVisible = isVisibile
                        if (isVisibile) {
                            // Passes null when the view does not exist yet, and ListUtil receives
                            // that null only if the fragment is resumed.
                            checkListItemsForTracking(if (::mRecyclerView.isInitialized) mRecyclerView else null)
                        }
                    }

                }, { e ->
                    Timber.v("Error checking list items for trackables " + e.message)
                })
    }

    open fun setupViewModelListeners() {
        Timber.i("Setting up viewmodel listeners")
    }

    open fun setupScrollHelper() {
        // Called from onViewCreated, so each newly created view adds a listener to its own
        // RecyclerView.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutScrollSubject.onNext(recyclerView)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates the layout given by getLayoutId, so an override must still bind as
        // FragmentRecyclerBinding and contain the ids looked up later.
        binding = DataBindingUtil.inflate<FragmentRecyclerBinding>(
            inflater,
            getLayoutId(),
            container,
            false
        )

        // The list starts in a loading, non-empty state until subclass code changes these binding
        // flags.
        binding.isLoading = true
        binding.isEmpty = false

        mRootViewGroup = binding.root

        // The nullable cast gives null when the layout has no refresh layout, and every later use
        // is null-safe.
        mRefreshLayout = mRootViewGroup.findViewById<View>(R.id.alliance_refresh_layout)
                as SwipeRefreshLayout?

        mRefreshLayout?.let {
            // Pull-to-refresh starts disabled; once enabled, a pull calls refreshData, which does
            // nothing in this class.
            it.isEnabled = false
            it.setOnRefreshListener { refreshData() }
        }

        return mRootViewGroup
    }

    open fun getLayoutId(): Int = R.layout.fragment_recycler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These casts are non-null, so the layout must contain both ids or view creation throws.
        mRecyclerView = mRootViewGroup.findViewById<View>(R.id.alliance_listview) as RecyclerView
        mTabs = mRootViewGroup.findViewById<View>(R.id.tab_layout) as TabLayout
        // The layout manager and dividers are set before the adapter is attached, and the scroll
        // listener is added last.
        setupRecyclerLayoutManager()
        setupRecyclerDividers()
        linkRecyclerViewAdapter()
        setupScrollHelper()
    }

    override fun onResume() {
        super.onResume()

        if (!wasDataLoadCalled) {
            loadData()
            wasDataLoadCalled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes both subscriptions; the scroll subject itself stays alive with the fragment.
        layoutScrollSubscription?.dispose()
        fragmentVisibilitySubscription?.dispose()
    }

    private fun checkListItemsForTracking(recycler: RecyclerView?) {
        // Debounced scrolls that arrive after onPause are dropped here.
        if (isResumed)
            ListUtil.checkRecyclerItemsForTracking(recycler)
    }

    open fun refreshData() {

    }

    open fun getComponent(key: String?) {
        // All work happens in the persona callback; a null component skips everything below and
        // leaves mComponent as it was.
        AppPersonaProvider.getCurrentPersona { persona ->
            Timber.i("Getting component for persona ${persona.lookupKey} with key $key")
            mPersonaLookupKey = persona.lookupKey
            val component = ComponentProvider.personaComponent(key)

            component?.let {
                mComponent = it

                // Configuration is handled before the ad, the menus and the view model, so later
                // steps and overrides can read mConfiguration.
                handleConfiguration(component.configurations)

                //Check if we should load an intersitial ad
                loadInterstitialAdForComponent(it)

                // A missing navigation passes a null menu for that side.
                val navigation = component.navigation("top_bar_links")
                setOptionsMenu(navigation?.menu)

                val leftNavigation = component.navigation("alt_links")
                setLeftOptionsMenu(leftNavigation?.menu)

                setComponentToViewModel(component)

            }
        }

    }

    open fun setComponentToViewModel(component: Component) {
        Timber.i("Not implemented in base list.")
    }

    open fun handleConfiguration(configuration: Map<String, Configuration>) {
        mConfiguration = configuration
    }

    open fun setupRecyclerLayoutManager() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    open fun linkRecyclerViewAdapter() {
        mRecyclerView.adapter = mAdapter
    }

    /**
     * Posts to the main looper, so any thread can call it.
     */
    fun onRefreshComplete() {
        mRefreshLayout?.let { refreshLayout ->
            Handler(Looper.getMainLooper()).post {
                refreshLayout.isRefreshing = false
            }
        }
    }

    companion object {
        private const val SCROLL_DEBOUNCE_TIME_MILLISECONDS = 300L
    }

    /**
     * Returns an ad only if adConfigComponent has "ad_unit_path" and a slot can be derived from
     * this fragment's mComponent; if either is missing, the result is null.
     */
    override fun loadAdDetails(adConfigComponent: Component): Ad? {
        adConfigComponent.getStringConfiguration("ad_unit_path")?.let { adUnitPath ->
            val adSlot = Ad.getAdSlotFromComponent(mComponent)

            adSlot?.let {
                return Ad.generateAd(
                    adUnitPath, it, mComponent?.trackingName,
                    bgLookupKey = "ad_config.footer_ad_background"
                        )
            }
        }

        return null
    }
}
