/*
 * An activity that shows one fragment pane beside a navigation drawer, and keeps the drawer's
 * account-center header, persona list and menu list in step with the current persona. The intent's
 * "component_key" extra picks which fragment is built, and its other extras become that fragment's
 * arguments. onValidPersona wires the drawer, creates the view models and adapters, attaches
 * LiveData observers and only then places the fragment. Clicks in any drawer list come back from
 * the view models as deep links, which are launched as ACTION_VIEW intents before the drawer
 * closes. onResume and the observers use lateinit view models that are assigned inside setupMenu's
 * persona callback, so that callback must already have run.
 */
package com.vallavel.alliance.components

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel
import com.vallavel.alliance.components.accountcenter.adapters.MiniMenuRecyclerAdapter
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.components.audioplayer.utils.AllianceAudio
import com.vallavel.alliance.components.favoritepersona.PersonaPickerActivity
import com.vallavel.alliance.components.menu.AllianceMenuViewModel
import com.vallavel.alliance.components.menu.MenuRecyclerAdapter
import com.vallavel.alliance.components.persona.PersonaRecyclerAdapter
import com.vallavel.alliance.components.persona.PersonaSelectorViewModel
import com.vallavel.alliance.core.databinding.ActivitySinglepaneDrawerBinding
import com.vallavel.alliance.core.databinding.NavAccountCenterBinding
import com.vallavel.alliance.core.databinding.VwNavigationComponentBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.util.DesignUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.activities.base.AllianceToolbarActivity
import com.vallavel.alliance.ui.activities.interfaces.SharableContext
import com.vallavel.alliance.ui.activities.interfaces.SinglePaneActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.webview.BaseWebviewFragment
import com.vallavel.alliance.ui.util.NavigationDrawerHelper
import timber.log.Timber

/**
 * The fragment pane supplies the share intent, so the SharableContext contract is answered by
 * whichever fragment is in mFragment at the time.
 */
open class ComponentDrawerActivity : AllianceToolbarActivity(), SinglePaneActivity, SharableContext {

    /**
     * Root binding inflated in setupMainViewBinding; every other binding here is read from it in
     * setupBindings, so if it is null they all stay null and their ?. calls do nothing.
     */
    private var mActivitySinglepaneDrawerBinding: ActivitySinglepaneDrawerBinding? = null
    private var mNavigationComponentBinding: VwNavigationComponentBinding? = null
    //Handles controlls related to personas and account center, and menu items within account center
    private var mAccountCenterBinding: NavAccountCenterBinding? = null

    private var mDrawerPane: ViewGroup? = null
    /**
     * Assigned only in setupNavigation; any use before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mDrawerToggle: ActionBarDrawerToggle

    /**
     * Set by setFragmentPane and read by sharing, back, up and new-intent handling, so those paths
     * need a pane to have been placed first.
     */
    lateinit var mFragment: AllianceFragment
    lateinit var mAllianceMenuViewModel: AllianceMenuViewModel
    lateinit var mPersonaSelectorViewModel: PersonaSelectorViewModel
    lateinit var mAccountCenterViewModel: AccountCenterViewModel
    lateinit var mMenuAdapter: MenuRecyclerAdapter
    lateinit var mPersonaAdapter: PersonaRecyclerAdapter
    lateinit var miniMenuAdapter: MiniMenuRecyclerAdapter
    /**
     * Starts as the launch intent's "component_key" extra; onNewIntent compares it with the
     * incoming key to choose between paging the current pane and building a new one.
     */
    var componentKey: String? = null
    /**
     * Decided from the release configuration when the persona menu loads; it gates both the
     * right-aligned drawer setup and the bottom-nav refresh on resume.
     */
    private var hasBottomNav = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the key is already in place for any pane creation that the
        // base setup leads to.
        componentKey = intent?.extras?.getString("component_key")
        super.onCreate(savedInstanceState)
    }

    /**
     * Refreshes account center components and the menu
     * each time the activity resumes
     */
    override fun onResume() {
        super.onResume()
        // Account-center state, the menu and the bottom nav are rebuilt on every resume, so
        // changes made on other screens (such as a login) appear once the user comes back.
        mAccountCenterViewModel.updateComponents()
        reloadMenu()
        updateBottomNav()
    }

    /**
     * Invoked once the current persona is known to be valid
     */
    override fun onValidPersona(savedInstanceState: Bundle?) {
        // The order matters: setupMenu assigns the view models and adapters that setupObservers
        // subscribes to, and the fragment pane is placed last, after any forced deep link has been
        // launched.
        super.onValidPersona(savedInstanceState)
        setupNavigation()
        setupMenu()
        setupObservers()
        reloadMenu()
        handleInitialArguments()
        setFragmentPane(savedInstanceState)
    }

    override fun setupMainViewBinding() {
        // The drawer layout is set as the content view before the base call, so the root binding
        // exists when the nested bindings are read from it.
        mActivitySinglepaneDrawerBinding =
            DataBindingUtil.setContentView(this, com.vallavel.alliance.core.R.layout.activity_singlepane_drawer)
        super.setupMainViewBinding()
    }

    /**
     * Because we have three different things that
     * look like "menus" on the drawer showing at the same time
     * we'll need to stack them in layouts.
     *
     * This allows a header to be removed while the personas and menu elements remain
     */
    override fun setupBindings() {
        super.setupBindings()

        // The account-center header and the drawer pane are child bindings of the navigation
        // component, so both depend on this lookup succeeding.
        mNavigationComponentBinding = mActivitySinglepaneDrawerBinding?.navigationComponent
        mNavigationComponentBinding?.lifecycleOwner = this

        mAccountCenterBinding = mNavigationComponentBinding?.navigationHeader
        mDrawerPane = mNavigationComponentBinding?.navDrawerPane
        mAccountCenterBinding?.lifecycleOwner = this

        //Setups binding elements for persona selector
        mNavigationComponentBinding?.personaContainer?.let { recycler ->
            val linearLayoutManager = LinearLayoutManager(this)
            // The persona list and the menu list each get their own vertical LinearLayoutManager,
            // because a layout manager cannot be shared between two RecyclerViews.
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recycler.layoutManager = linearLayoutManager
        }

        mNavigationComponentBinding?.menuRecyclerView?.let { recycler ->
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recycler.layoutManager = linearLayoutManager
        }
    }

    /**
     * Setup for up navigation and the drawer toggle.
     */
    protected open fun setupNavigation() {
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The toggle links the toolbar's home button to the drawer; the two string resources are
        // the accessibility descriptions it uses for the open and close actions.
        mDrawerToggle =
            ActionBarDrawerToggle(
                this, mActivitySinglepaneDrawerBinding?.drawerLayout, mToolbar,
                com.vallavel.alliance.core.R.string.open_main_menu_button,
                com.vallavel.alliance.core.R.string.close
            )
        mActivitySinglepaneDrawerBinding?.drawerLayout?.addDrawerListener(mDrawerToggle)
        // A second listener runs alongside the toggle: each time the drawer opens it refreshes the
        // login UI, records a "Menu" screen view and tracks the account-center menu items.
        mActivitySinglepaneDrawerBinding?.drawerLayout?.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                //Set state of login on drawer open
                mAccountCenterViewModel.setupUI()
                CoreModule.mainStore.dispatchMainThread(
                    ScreenViewedAnalyticsAction(
                        name = "Menu",
                        component = ComponentProvider.personaComponent("persona_menu")
                    )
                )
                //Tracks the account center menu items
                mAccountCenterBinding?.accountCenterMenu?.track()
            }
        })

        //Syncs drawer toggle state
        mDrawerToggle.syncState()
    }

    /**
     * Invoked to forcibly load initial force deeplinks
     */
    protected open fun handleInitialArguments() {
        // When the forced deep-link extra is absent nothing happens; when present it is parsed and
        // launched as a VIEW intent before the fragment pane is set up.
        intent?.extras?.getString("force_initial_deeplink")?.let { deeplink ->
            PackageUtils.safeLaunchIntent(
                this,
                Intent(Intent.ACTION_VIEW, UriProvider.parseUri(deeplink))
            )
        }
    }

    /**
     * after persona metadata refresh,
     * we'll reload our menu
     */
    override fun onPersonasUpdated() {
        super.onPersonasUpdated()
        reloadMenu()
    }

    /**
     * On activity creation, setup all relevant menu items
     */
    private fun setupMenu() {
        // All view models and adapters are created inside this callback, so they only exist once
        // the current persona has been delivered.
        AppPersonaProvider.getCurrentPersona {
            hasBottomNav = AppPersonaProvider.appStoreRelease.hasBottomNav()
            val menuData = it.menu

            // ViewModelProvider(this) scopes each view model to this activity, so later calls
            // return the same instances that the observers are attached to.
            mPersonaSelectorViewModel =
                ViewModelProvider(this)[PersonaSelectorViewModel::class.java]
            mPersonaAdapter = PersonaRecyclerAdapter(mPersonaSelectorViewModel)
            mNavigationComponentBinding?.personaContainer?.adapter = mPersonaAdapter

            mAccountCenterViewModel = ViewModelProvider(this)[AccountCenterViewModel::class.java]
            mAccountCenterViewModel.registerViewModelForObservation(this)
            mAccountCenterBinding?.vm = mAccountCenterViewModel

            miniMenuAdapter = MiniMenuRecyclerAdapter(mAccountCenterViewModel)
            mAccountCenterBinding?.accountCenterMenu?.adapter = miniMenuAdapter

            // With a bottom nav, the drawer is marked right-aligned and the bottom nav is built
            // from the same persona menu before the menu view model is created.
            if (hasBottomNav){
                mNavigationComponentBinding?.rightAligned = true
                setupBottomNav(menuData)
            }

            mAllianceMenuViewModel = getAllianceMenuViewModel(menuData)
            mNavigationComponentBinding?.vm = mAllianceMenuViewModel

            // The menu view model is told whether the list background is dark, based on the color
            // found for these two keys.
            val color = ColorProvider.getColor(
                listOf(
                    "persona_menu.list_background_color",
                    "menu_list_background_color"
                )
            )
            mAllianceMenuViewModel.isDark = DesignUtils.isColorDark(color)

            mMenuAdapter = MenuRecyclerAdapter(mAllianceMenuViewModel)
            mNavigationComponentBinding?.menuRecyclerView?.adapter = mMenuAdapter
        }

        //Handle on clicking open settings
        mNavigationComponentBinding?.personaContainerSettingsButton?.setOnClickListener {
            PackageUtils.safeLaunchIntent(
                this,
                Intent(
                    Intent.ACTION_VIEW,
                    UriProvider.generateInternalDeeplink("settings")
                )
            )
        }

        mNavigationComponentBinding?.backgroundAudio?.apply {
            // Visibility is set from the current audio state first, and the observer then keeps it
            // updated: the audio shortcut shows only while the state is PLAYING and is GONE
            // otherwise.
            visibility = if (AudioDetailController.getInstance().audioState.value == AudioDetailController.AudioState.PLAYING) {
                View.VISIBLE
            } else {
                View.GONE
            }

            AudioDetailController.getInstance()
                .audioState.observe(this@ComponentDrawerActivity) {
                visibility = if (it == AudioDetailController.AudioState.PLAYING) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            }

            // Tapping the audio shortcut reopens the audio detail screen so playback can be
            // resumed.
            setOnClickListener {
                AllianceAudio.launchAudioDetailActivityForResume(this@ComponentDrawerActivity)
            }
        }
    }

    private fun setupBottomNav(menu: Menu){
        // The toolbar's drawer toggle is moved for a right-side drawer, and the bottom nav gets
        // the current main deep link from the store so it can mark the active tab.
        NavigationDrawerHelper.setupNavigationDrawerForRightNav(mToolbar, mNavigationComponentBinding)
        NavigationDrawerHelper.setupBottomNav(mActivitySinglepaneDrawerBinding, menu, (CoreModule.mainStore.state as AppState).viewState?.currentMainDeeplink){
            try{
                // DrawerLayout throws IllegalArgumentException when no drawer has the requested
                // gravity, so a layout with a left drawer falls back to opening that one;
                // returning true marks the tap as handled.
                mActivitySinglepaneDrawerBinding?.drawerLayout?.openDrawer(Gravity.RIGHT)
            } catch (e:IllegalArgumentException){
                mActivitySinglepaneDrawerBinding?.drawerLayout?.openDrawer(Gravity.LEFT)
            }
            return@setupBottomNav true
        }
    }

    /**
     * Reloads relevant menu based on persona data
     */
    private fun reloadMenu() {
        // getAllianceMenuViewModel re-runs init on the activity's existing menu view model with
        // the persona's current menu; the observers watch that same instance, so the returned
        // value is not needed.
        AppPersonaProvider.getCurrentPersona {
            getAllianceMenuViewModel(it.menu)
        }
    }

    /**
     * Setups observers on menu related elements
     * In the drawer.
     */
    protected fun setupObservers() {
        // Every new item list replaces the adapter's list and then forces all rows to rebind.
        mAllianceMenuViewModel.liveItems.observe(this) { items ->
            mMenuAdapter.submitList(items)
            mMenuAdapter.notifyDataSetChanged()
        }

        // A menu click launches its deep link and then closes the drawer.
        mAllianceMenuViewModel.onClickDeepLink.observe(this) {
            //Push to required page
            PackageUtils.safeLaunchIntent(
                this,
                Intent(Intent.ACTION_VIEW, UriProvider.parseUri(it.toString())),
                false
            )

            //Hide drawer if needed
            mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
        }

        mPersonaSelectorViewModel.livePersonaItems.observe(this) { items ->
            mPersonaAdapter.submitList(items)
        }

        mPersonaSelectorViewModel.onClickDeepLink.observe(this) {
            // The "chooser" link opens the persona picker screen instead of switching persona.
            if(it.toString()=="chooser"){
                PackageUtils.safeLaunchIntent(this@ComponentDrawerActivity,Intent(this@ComponentDrawerActivity, PersonaPickerActivity::class.java))
            } else {
                // Push to required page
                when (val selectedPersona = mPersonaSelectorViewModel.selectedPersona) {
                    // With no selected persona the click is ignored and the drawer stays open.
                    null -> {
                    }
                    else -> {
                        mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
                        // The drawer closes and a progress dialog stays up until the persona
                        // update calls back; the dialog is hidden even when no deep link is found.
                        showProgressDialog()
                        AppPersonaProvider.updateCurrentPersonaIfNeeded(selectedPersona.lookupKey) { persona ->
                            hideProgressDialog()

                            //Push to required page
                            val initialDeepLink = when {
                                // With no initial deep link, the persona opens its first menu
                                // item. If the menu has no items, the current screen stays open.
                                persona.initialDeepLink.isNullOrEmpty() -> persona.menu.menuItems.firstOrNull()?.deepLink
                                else -> persona.initialDeepLink
                            } ?: return@updateCurrentPersonaIfNeeded

                            // finishAffinity clears this task's activities, so the switched
                            // persona starts from its own first screen instead of sitting on the
                            // old persona's back stack.
                            finishAffinity()
                            PackageUtils.safeLaunchIntent(
                                this,
                                Intent(Intent.ACTION_VIEW, Uri.parse(initialDeepLink))
                            )
                        }
                    }
                }
            }
        }

        // Account-center menu items feed the mini menu adapter, and clicks on them are launched
        // like the main menu's, followed by closing the drawer.
        mAccountCenterViewModel.menuItems.observe(this) { items ->
            miniMenuAdapter.submitList(items)
        }

        mAccountCenterViewModel.onClickDeepLink.observe(this) {
            //Push to required page
            PackageUtils.safeLaunchIntent(
                this,
                Intent(Intent.ACTION_VIEW, UriProvider.parseUri(it.toString()))
            )

            //Hide drawer if needed
            mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
        }

        // The account-center view model can close the drawer on its own, without any deep link.
        mAccountCenterViewModel.forceCloseDrawer.observe(this) {
            mActivitySinglepaneDrawerBinding?.drawerLayout?.closeDrawers()
        }
    }

    /**
     * Setups the current fragment pane for the given arguments and state
     */
    private fun setFragmentPane(savedInstanceState: Bundle?) {
        // A tagged fragment is reused only when restoring from saved state; if the cast fails, the
        // error is just logged and mFragment is not assigned.
        if (savedInstanceState != null && supportFragmentManager.findFragmentByTag("single_pane") != null) {
            try {
                mFragment = supportFragmentManager.findFragmentByTag("single_pane") as AllianceFragment
            } catch (e: Exception) {
                Timber.i("Fragment is most likely null due to a bad back stack")
            }
        } else {
            // Arguments are merged with the fragment's own arguments first and the intent extras
            // second, so extras win on duplicate keys: an argument "title"="A" and an extra
            // "title"="B" end up as "B".
            mFragment = onCreatePane()

            val arguments = Bundle()
            mFragment.arguments?.let { arguments.putAll(it) }
            //injects the intent extras as arguments
            intent?.extras?.let { arguments.putAll(it) }
            mFragment.arguments = arguments

            try {
                // The "single_pane" tag is the key the restore branch above looks up; a failed
                // commit is only logged.
                supportFragmentManager.beginTransaction().replace(
                    com.vallavel.alliance.core.R.id.root_container,
                    mFragment,
                    "single_pane"
                ).commit()
            } catch (e: Exception){
                Timber.i("Activity has been likely destroyed if we're erring at this point. Disregard.")
            }

        }
    }

    override fun getShareIntent(): Intent? {
        return mFragment.getShareIntent()
    }

    /**
     * Sets up initial fragment pane when activity is first loaded
     */
    override fun onCreatePane(): AllianceFragment {
        // The pane is chosen from the current intent and componentKey, so onNewIntent updates both
        // before it calls setFragmentPane.
        return createPaneForComponentKeyAndIntent(this, intent, componentKey)
    }

    /**
     * If the incoming intent targets the same component,
     * it is handed to the current fragment for paging;
     * otherwise a new fragment pane is created for it
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        val key = newIntent?.extras?.getString("component_key")
        // The activity's intent is replaced before either branch, so paging, pane creation and the
        // next bottom-nav update all read the new extras.
        intent = newIntent

        // Same key "list" → the current pane pages; same key "open_webview" → a new pane, since
        // webview keys never page; a current key of "judo_repeatable_screen" always builds a new
        // pane; two null keys count as equal and page.
        if ((componentKey == key && !isWebViewComponent(key)) && componentKey != "judo_repeatable_screen") {
            handlePagingIfSupported(mFragment, intent)
        } else {
            componentKey = key
            setFragmentPane(null)
        }
    }

    /**
     * Overrides back navigation so we can inherit custom behaviour
     */
    override fun onBackPressed() {
        val fragment = mFragment

        // A webview with history goes back within its own pages before normal back handling is
        // considered.
        if (fragment is BaseWebviewFragment && fragment.canGoBack()) {
            fragment.back()
        } else {
            // The lookup key comes from the fragment's component, or else from its webview
            // component; shouldLoadPersonaHome decides whether back opens the persona's initial
            // deep link instead of the default back behaviour.
            val lookupKey = fragment.mComponent?.lookupKey
                ?: (fragment as? BaseWebviewFragment)?.mWebviewComponent?.lookupKey
            when (shouldLoadPersonaHome(lookupKey)) {
                true -> {
                    PackageUtils.safeLaunchUrl(this, AppPersonaProvider.currentPersona.initialDeepLink)
                }
                else -> super.onBackPressed()
            }
        }
    }

    /**
     * On pressing up navigation, load initial persona url
     * unless the current component is a target non-root
     * component
     */
    override fun onUpPressed() {
        (mFragment.mComponent?.lookupKey ?: (mFragment as? BaseWebviewFragment)?.mWebviewComponent?.lookupKey).let {
            // Up navigation uses the same lookup-key rule as back: it opens the persona's initial
            // deep link or falls through to the base up handling.
            when (shouldLoadPersonaHome(it)) {
                true -> PackageUtils.safeLaunchUrl(this, AppPersonaProvider.currentPersona.initialDeepLink)
                else -> super.onUpPressed()
            }
        }
    }

    /**
     * Triggered on resume,
     * Updates the bottom nav if there was any activation
     */
    private fun updateBottomNav(){
        // Only activities built with a bottom nav refresh it, passing the current intent's extras.
        if(hasBottomNav) {
            mActivitySinglepaneDrawerBinding?.mainBottomNav?.let { bottomNav ->
                NavigationDrawerHelper.updateBottomNav(intent.extras, bottomNav)
            }
        }
    }

    private fun isWebViewComponent(componentKey: String?): Boolean {
        // These three keys mark webview components, which onNewIntent never pages.
        return componentKey == "open_webview" || componentKey == "open_alliance_webview" || componentKey == "advanced_webview"
    }

    private fun getAllianceMenuViewModel(menuData: Menu): AllianceMenuViewModel {
        // The activity-scoped instance is fetched and re-initialised with the given menu, so
        // repeated calls update one shared view model.
        return ViewModelProvider(this)[AllianceMenuViewModel::class.java]
            .init(menuData)
    }
}
