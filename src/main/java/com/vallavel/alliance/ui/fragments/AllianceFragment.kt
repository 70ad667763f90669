package com.vallavel.alliance.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedComponent
import com.vallavel.alliance.ui.activities.base.AllianceToolbarActivity
import com.vallavel.alliance.ui.activities.interfaces.SharableContext
import com.vallavel.alliance.ui.interfaces.ViewPagerInterface
import com.vallavel.alliance.ui.util.MenuHelper
import com.vallavel.alliance.ui.views.ads.Ad
import com.vallavel.alliance.ui.views.ads.AdeptAdView
import com.vallavel.alliance.ui.views.ads.AdeptInterstitialAd
import com.vallavel.alliance.ui.views.ads.dfp.DFPBannerAdView
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

open class AllianceFragment : Fragment(), ViewPagerInterface, SharableContext {

  protected lateinit var mRootViewGroup: View
  protected var mAdeptAdContainer: ViewGroup? = null
  protected var mHasChildrenFragments: Boolean = false

  protected var mParentViewPager: AllianceViewPager? = null
  protected var mAdeptInterstitial: AdeptInterstitialAd? = null

  protected var mOptionsMenuItems: List<MenuTreeItem>? = null
  protected var mLeftOptionsMenuItems: List<MenuTreeItem>? = null
  protected var mShareIntent: Intent? = null

  // Paging Variables
  var mPagingTitle: String? = null
  var mPagingDeepLink: Uri? = null

  var mComponent: Component? = null

  protected var mHasTracked = false
  protected var mHasCalledLoadAd = false
  protected var mFragmentIsVisibleSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Emits true only for ON_RESUME while resumed; every other lifecycle event emits false.
    this.lifecycle.addObserver(LifecycleEventObserver { _, event -> mFragmentIsVisibleSubject.onNext(isResumed && event == Lifecycle.Event.ON_RESUME) })
    // Runs in onCreate, before any view exists, so subclasses must not touch views here.
    handleArguments()
  }

  override fun onResume() {
    super.onResume()
    viewResumed()
    trackViewed()
    loadAd()
    (activity as? AllianceToolbarActivity)?.loadLeftOptionsMenu(mLeftOptionsMenuItems)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // mRootViewGroup is lateinit: a subclass must assign it before this point, or this access
    // throws. The container is found here, before onResume, so loadAd can use it.
    mAdeptAdContainer = mRootViewGroup.findViewById(R.id.adept_ad_container)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    mHasCalledLoadAd = false
  }

  open fun handleArguments() {

  }

  open fun trackViewed() {
    // No need to track for any page only containing 'fragments' (like tabbed), just track when they visit those children instead
    if(mHasChildrenFragments)
      return

    // Only track screens that have tracking names
    if(mComponent?.trackingName == null)
      return

    CoreModule.mainStore.dispatchMainThread(ScreenViewedAnalyticsAction(name = mComponent?.trackingName, component = mComponent))
  }

  open fun loadAd() {
    // Only open once and once only.
    if(mHasCalledLoadAd)
      return

    // Set before the container and adConfig checks, so a missing container or config still uses up
    // the single attempt and later resumes of this view never retry.
    mHasCalledLoadAd = true

    // Load Regular Ad into view
    mAdeptAdContainer?.let {
      // If we have ads
      AppPersonaProvider.currentPersona.adConfig?.let { adConfig ->
        // fetch new ad
        loadAdIntoView(it, loadAdDetails(adConfig))
      }
    }
  }

  open fun loadInterstitialAdForComponent(component: Component){
    // Load Interstitial Ad into view
    AppPersonaProvider.currentPersona.adConfig?.let {
      // If we have interstitial ads
      if(it.getBooleanConfiguration("show_interstitial") == true) {
        // A new interstitial is created only when route_url is present; otherwise an interstitial
        // created by an earlier call is loaded again.
        arguments?.getString("route_url")?.let { url ->
          mAdeptInterstitial = AdeptInterstitialAd.create(context, url, "Interstitial")
        }
        mAdeptInterstitial?.loadInterstitialAd(activity)
      }
    }
  }

  /**
   * Load info required to load ads into view
   * Overridden with implementation for creating ad libraries
   */
  open fun loadAdDetails(adConfigComponent: Component): Ad? {
    // The base returns null, so loadAdIntoView adds nothing unless a subclass overrides this.
    Timber.i("Loading Ad Details with valid AdConfig component. loadAdDetails is not defined for this view.")
    return null
  }

  /**
   * Load Ad container in the view
   */
  open fun loadAdIntoView(adContainer: ViewGroup, ad: Ad?) {
    // Each call that passes this check adds another banner view to the container.
    if(context != null && ad != null) {
      Timber.i(javaClass.simpleName + " - loadAdIntoView " + ad)

      // Build Ad View
      val adView: AdeptAdView = DFPBannerAdView(context!!)
      adView.setAd(ad)

      // Load it into the container
      adContainer.addView(adView)
      adView.loadAd()
    }
  }

  /**
   * Get the share intent for this view, override to provide the implementation
   */
  override fun getShareIntent(): Intent? {
    return mShareIntent
  }

  /**
   * Save the view pager as a reference
   */
  override fun setViewPager(pager: AllianceViewPager?) {
    mParentViewPager = pager
  }

  /**
   * Enable or disable paging in the parent view pager
   */
  override fun setPagerEnabled(enabled: Boolean) {
    Timber.i("setPagerEnabled " + enabled + " is pager null? " + (mParentViewPager == null))
    // Does nothing until setViewPager has been called.
    mParentViewPager?.setPagingEnabled(enabled)
  }

  /**
   * Set Options Menu items
   */
  open fun setOptionsMenu(menuItems: List<MenuTreeItem>?){
    mOptionsMenuItems = menuItems

    // If we have menu items, make sure we call to create them
    menuItems?.let { if(it.isNotEmpty()) setHasOptionsMenu(true) }
    activity?.invalidateOptionsMenu()
  }

  /**
   * Set Menu Items for the top-left icon of the toolbar
   */
  open fun setLeftOptionsMenu(menuItems: List<MenuTreeItem>?){
    // Only stored here; the toolbar activity receives it on the next onResume.
    mLeftOptionsMenuItems = menuItems
  }

  /**
   * Create and show the options menu items
   */
  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    // Rebuilt from mOptionsMenuItems on every prepare, which is why setOptionsMenu invalidates the
    // menu.
    MenuHelper.createToolbarMenu(context, menu, mOptionsMenuItems)
  }

  //**********************************************************************************************//
  //  State Change Behaviors
  //**********************************************************************************************//

  /**
   * Call from fragments when they are resumed
   */
  protected open fun viewResumed() {
    // Set Fragment that user is looking at
    CoreModule.mainStore.dispatchMainThread(UserViewedComponent(mComponent))
  }

}
