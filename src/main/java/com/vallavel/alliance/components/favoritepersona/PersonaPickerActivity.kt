/*
 * Hosts the favorite persona picker as a tabbed pager. Each tab is a PersonaListingFragment
 * filtered by one property and value pair taken from the "favorite_persona_selector" component's
 * JSON grouping. onCreate wires the tabs, pager and adapter, then loads the component once the app
 * store release is available. loadTabsForLeague fills fragments and titleList and notifies the
 * adapter. After a choice, FavoritePersonaMatchHandler calls loadNextActivity, which either
 * continues onboarding or opens the persona's deep link.
 */
package com.vallavel.alliance.components.favoritepersona

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.components.onboarding.OnboardingActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.util.OnboardingUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.google.android.material.tabs.TabLayout

class PersonaPickerActivity : AppCompatActivity() {
    /**
     * fragments and titleList are filled together and are aligned by index; the pager adapter
     * reads both.
     */
    private val fragments: MutableList<AllianceFragment> = mutableListOf()
    private val titleList: MutableList<String> = mutableListOf()

    lateinit var mViewPager: ViewPager
    lateinit var mTabs: TabLayout
    lateinit var mInfoText: TextView
    private var mComponent: Component? = null

    private lateinit var mPagerAdapter: PagerFragmentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_persona_picker)

        mViewPager = findViewById(R.id.pager_with_tabs)
        mTabs = findViewById(R.id.tabs)
        mInfoText = findViewById(R.id.info_text)

        // Tab labels come from the adapter's getPageTitle.
        mTabs.setupWithViewPager(mViewPager)
        val fm = supportFragmentManager
        mPagerAdapter = PagerFragmentAdapter(fm)
        mViewPager.adapter = mPagerAdapter

        loadComponent()
    }

    private fun loadComponent() {
        AppPersonaProvider.getAppStoreRelease { _ ->
            mComponent = ComponentProvider.releaseComponent("favorite_persona_selector")
            // If the component is absent, nothing follows: no message, no tabs and no analytics.
            mComponent?.let {
                setConfigurations(it)
                loadTabsForLeague()
                // The screen view is dispatched only after the tabs have been built.
                CoreModule.mainStore.dispatchMainThread(ScreenViewedAnalyticsAction(name = it.trackingName, component = it))
            }
        }
    }

    private fun setConfigurations(component: Component) {
        mInfoText.text = component.getStringConfiguration("message")
    }

    fun loadNextActivity(favPersona: Persona) {
        val intent = intent
        // The onboarding path is taken only when the extra is present and true.
        if (intent != null && intent.getBooleanExtra("came_from_app_intro", false)) {
            OnboardingUtil.get().saveScreenViewed("favorite_persona_selector")
            // The screen is marked as seen and the release fetched again. In the callback the task
            // stack is cleared, and OnboardingActivity is started only if an onboarding_flow extra
            // exists; otherwise the picker just closes.
            AppPersonaProvider.getAppStoreRelease(false, false) { _ ->
                finishAffinity()
                val onboardingFlow = intent.getStringExtra("onboarding_flow")
                if (onboardingFlow != null) {
                    val onboardingIntent = Intent(this, OnboardingActivity::class.java)
                    onboardingIntent.putExtra("onboarding_flow", onboardingFlow)
                    startActivity(onboardingIntent)
                }
                finish()
            }
        } else {
            // Outside onboarding, the task is cleared and the persona's initialDeepLink is opened
            // through PackageUtils.safeLaunchUrl before this activity finishes.
            finishAffinity()
            PackageUtils.safeLaunchUrl(this, favPersona.initialDeepLink)
            finish()
        }
    }

    private fun loadTabsForLeague() {
        val personaList = mComponent?.getJsonConfiguration("persona_grouping_json",
                Array<PersonaSelectorPersona>::class.java)
                ?.filterNotNull()

        // Keeps every tab alive off screen, for example a limit of 5 for five groups; it falls
        // back to 3 when there is no grouping JSON.
        mViewPager.offscreenPageLimit = personaList?.size ?: 3

        // Entries without a personaSectionName get neither a tab nor a fragment, which keeps the
        // two lists aligned.
        personaList?.forEach { persona ->
            persona.personaSectionName?.let {
                titleList.add(it.toUpperCase())
                fragments.add(PersonaListingFragment.create(getTabArguments(persona)))
            }
        }

        // Needed so the pager picks up the new page count after the asynchronous load.
        mPagerAdapter.notifyDataSetChanged()
    }

    private fun getTabArguments(personaSelectorPersona: PersonaSelectorPersona): Bundle {
        val args = Bundle()
        args.putString("persona_filter_by", personaSelectorPersona.personaFilterProperty)
        args.putString("persona_filter_value", personaSelectorPersona.personaFilterValue)

        val intent = intent
        // The extra only has to be present: any value, even false, is passed to the tab as true.
        if (intent != null && intent.hasExtra("came_from_app_intro")) {
            args.putBoolean("came_from_app_intro", true)
        }

        return args
    }

    protected inner class PagerFragmentAdapter(fragmentManager: FragmentManager) :
            FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): AllianceFragment {
            // Returns the instance built in loadTabsForLeague instead of creating a new one.
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A position beyond the titles gets an empty label instead of an index error.
            return if (position < titleList.size) {
                titleList[position]
            } else {
                ""
            }
        }
    }
}
