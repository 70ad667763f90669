/*
 * Shows a component as a swipeable set of tabbed pages. The component key comes from the
 * fragment's arguments, and the component's "tabs" menu is turned into one child fragment per menu
 * item. Each child is built from its deep link's host and query parameters, and all of them are
 * kept in one shared list. The list is what the pager adapter reads, and it is rebuilt on every
 * reload. onCreate must run before onViewCreated so that the list exists, and the adapter is
 * created before any component is loaded.
 */
package com.vallavel.alliance.ui.fragments.component

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentPagingBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager
import com.google.android.material.tabs.TabLayout

import timber.log.Timber

open class ComponentPagingFragment : AllianceFragment() {
  lateinit var binding: FragmentPagingBinding
  lateinit var mViewPager: AllianceViewPager
  lateinit var mTabs: TabLayout
  private lateinit var mPagerAdapter: PagerFragmentAdapter
  /**
   * Holds the tab pages in menu order. The adapter reads this list directly, so every change must
   * be followed by notifyDataSetChanged.
   */
  private lateinit var fragments: MutableList<AllianceFragment>
  private var mLookupKey: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mHasChildrenFragments = true
    fragments = ArrayList()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_paging, container, false)
    // The view starts in the loading state and stays there until loadComponent finds the
    // component.
    binding.isLoading = true
    binding.isEmpty = false
    mRootViewGroup = binding.root

    mViewPager = mRootViewGroup.findViewById(R.id.pager_with_tabs) as AllianceViewPager
    mTabs = mRootViewGroup.findViewById(R.id.tabs) as TabLayout

    return mRootViewGroup
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The tabs are linked to the pager before the adapter is attached, so they pick up the titles
    // once the adapter is set.
    mTabs.setupWithViewPager(mViewPager)

    val fragmentManager = childFragmentManager
    mPagerAdapter = PagerFragmentAdapter(fragmentManager)
    mViewPager.adapter = mPagerAdapter

    mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
        mViewPager.setEnabled(true)
        handlePageClickTracking(position)
      }

      private fun handlePageClickTracking(position: Int) {
        // The guard covers a page that is selected while the list is shorter than the adapter last
        // reported.
        if (fragments.size > position) {
          val pagingDeepLink = fragments[position].mPagingDeepLink
          if (pagingDeepLink != null) {
            RoutingProvider.getInstance().handleClickTracking(pagingDeepLink)
          }
        }
      }
    })

    val arguments = arguments
    // If there are no arguments at all, nothing is loaded and the view stays in its loading state.
    if (arguments != null) {
      mLookupKey = arguments.getString("component_lookup_key", null)
      if (mLookupKey != null) {
        loadComponent(mLookupKey!!)
      } else {
        Timber.wtf("You shouldn't be able to get to this component if it doesn't exist")
        Toast.makeText(context, "This shouldn't happen.", Toast.LENGTH_LONG).show()
      }
    }
  }

  open fun loadComponent(key: String) {
    // The component is looked up inside the persona callback. If the key finds no component,
    // loading and empty states are left unchanged.
    AppPersonaProvider.getCurrentPersona { persona ->
      val component = ComponentProvider.component(key)
      if (component != null) {
        mComponent = component
        getConfigurations(component)
        val tabs = component.navigation("tabs")
        reloadTabs(tabs?.menu)

        binding.isLoading = false
        // A missing "tabs" navigation counts as not empty. Only a present but empty menu shows the
        // empty state.
        binding.isEmpty = component.navigation("tabs")?.menu?.isEmpty() ?: false
        val optionsMenu = component.navigation("top_bar_links")
        setOptionsMenu(optionsMenu?.menu)
        val leftMenu = component.navigation("alt_links")
        setLeftOptionsMenu(leftMenu?.menu)

        loadInterstitialAdForComponent(component)
      }
    }
  }

  open fun getConfigurations(component: Component) {

  }

  open fun reloadTabs(menu: List<MenuTreeItem>?) {
    fragments.clear()

    if (menu != null) {
      // The limit is at least 4 and grows with the tab count, so 2 tabs give 4 and 7 tabs give 7,
      // keeping every tab page within the retained range.
      mViewPager.offscreenPageLimit = Math.max(4, menu.size)
      mViewPager.tabHostMap = MenuUtil.getHostsPositionMap(menu)
      for (tab in menu) {
        addTabForMenuItem(tab)
      }
    }
    // This runs even when the menu is null, so the pager shows the now-cleared list.
    mPagerAdapter.notifyDataSetChanged()

    val arguments = arguments
    if (arguments != null) {
      // The "position" string is handed to the pager's one-indexed setter, so "2" asks for the
      // second tab.
      val uriPosition = arguments.getString("position", "0")
      // A non-numeric "position" argument is treated as "0", as a missing one is.
      setDisplayedPosition(uriPosition?.toIntOrNull() ?: 0)
    }
  }

  private fun setDisplayedPosition(position: Int) {
    mViewPager.setPagerPositionOneIndexed(position)
  }

  /**
   * A tab is skipped without any entry if it has no context, no host, or no fragment for its host.
   * An exception only logs a warning. In both cases the later tabs move up one position.
   */
  private fun addTabForMenuItem(tab: MenuTreeItem) {
    try {
      val deepLink = tab.deepLink
      val uri = Uri.parse(deepLink)
      val context = context ?: return
      val host = uri.host ?: return
      val linkArguments = getMenuTreeItemArguments(uri)
      val alliancef : AllianceFragment? = FragmentProvider.getFragmentForComponentKey(context, host, Bundle(linkArguments))
      // The link's own arguments win (its component_lookup_key over the host), as an activity's intent extras do
      alliancef?.arguments?.putAll(linkArguments)
      if (alliancef != null) {
        alliancef.mPagingTitle = tab.displayName
        alliancef.mPagingDeepLink = tab.deepLinkUri()
        alliancef.setViewPager(mViewPager)
        fragments.add(alliancef)
      }

    } catch (e: Exception) {
      Timber.w("Failed adding tab to menu item")
    }

  }

  private fun getMenuTreeItemArguments(uri: Uri): Bundle {
    val bundle = Bundle()
    for (key in uri.queryParameterNames) {
      bundle.putString(key, uri.getQueryParameter(key))
    }

    if (bundle.containsKey("component_lookup_key")) {
      bundle.putString("component_uri_lookup_key", bundle.getString("component_lookup_key"))
    }
    bundle.putString("route_url", uri.toString())
    return bundle
  }

  override fun onDestroyView() {
    // Each child's pager reference is cleared before the view goes away.
    for (alliancef in fragments) {
      alliancef.setViewPager(null)
    }
    super.onDestroyView()

  }

  override fun loadAd() {
    Timber.i("Paging fragments do not load ads")
  }

  protected inner class PagerFragmentAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getPageTitle(position: Int): CharSequence? {
      // Positions past the list end get an empty title instead of an exception.
      return if (position < fragments.size) fragments[position].mPagingTitle else ""
    }

    override fun getCount(): Int {
      return fragments.size
    }

    override fun getItem(position: Int): AllianceFragment {
      return fragments[position]
    }
  }

  companion object {

    @JvmStatic
    fun create(args: Bundle = Bundle()): ComponentPagingFragment {
      val fragment = ComponentPagingFragment()
      fragment.arguments = args
      return fragment
    }
  }


}
