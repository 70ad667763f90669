package com.vallavel.alliance.sys.providers

import android.content.Context
import android.os.Bundle

import com.vallavel.alliance.components.audioplayer.ui.AudioDetailFragment
import com.vallavel.alliance.components.cheerleaders.CheerleaderRosterFragment
import com.vallavel.alliance.components.coaches.CoachesListingFragment
import com.vallavel.alliance.components.games.GameListingFragment
import com.vallavel.alliance.components.games.ScheduleType
import com.vallavel.alliance.components.genericmessage.GenericMessageFragment
import com.vallavel.alliance.components.media.ArticleType
import com.vallavel.alliance.components.media.MediaListingFragment
import com.vallavel.alliance.components.media.galleries.GalleryDetailFragment
import com.vallavel.alliance.components.media.galleries.PhotoPagingFragment
import com.vallavel.alliance.components.roster.RosterListingFragment
import com.vallavel.alliance.constants.WebviewType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.interfaces.IFragmentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import com.vallavel.alliance.ui.fragments.webview.AdvancedWebViewFragment
import com.vallavel.alliance.ui.fragments.webview.AllianceWebViewFragment
import com.vallavel.alliance.ui.fragments.webview.PartnerWebViewFragment

import timber.log.Timber

/**
 * A utility class to facilitate retrieval of fragments from the defined keys.
 *
 * Override providers can be registered for a key to replace the default
 * fragment created for that key.
 */
open class FragmentProvider protected constructor(c: Context) {
    /**
     * The application context is kept so the singleton does not hold on to an Activity.
     */
    var mContext: Context = c.applicationContext

    val mOverrideKeys: MutableMap<String, IFragmentProvider> = mutableMapOf()

    /**
     * Retrieves a fragment using the passed component key.
     *
     * If the key does NOT reference a component, we expect the fragment
     * key to be passed instead. This avoids the additional lookup
     * in getFragmentForComponentKey since there is no linked component
     *
     * @param key The Adept compose key.
     * @param arguments The arguments to pass to the fragment
     * @return The fragment associated with the compose key.
     */
    open fun getFragmentForComponentKey(key: String, arguments: Bundle = Bundle()): AllianceFragment {

        // If there is no current persona, we won't call through to components.
        // This state is not expected and is logged.
        if (!AppPersonaProvider.hasCurrentPersona()) {
            // Without a persona, no component lookup, override or key mapping is attempted.
            Timber.i("No current Persona. This is a state that should not happen.")
            return AllianceFragment()
        }

        // Keys with no component fall through to the non-component set, where "open_webview" maps
        // to PartnerWebViewFragment rather than AllianceWebViewFragment.
        val holder = ComponentProvider.component(key)
                ?: return getNonComponentFragmentForKey(key, arguments)
        // A component with tabs always gets a paging fragment; its own fragment key and any
        // override for it are not consulted here.
        return if (holder.hasTabs())
            ComponentPagingFragment.create(arguments)
        else
            getFragmentForKey(key, arguments)
    }

    /**
     * Retrieves a fragment using the passed key.
     *
     * @param key The Adept compose key.
     * @param arguments The arguments to pass to the fragment
     * @return The fragment associated with the compose key.
     */
    open fun getFragmentForKey(key: String, arguments: Bundle = Bundle()): AllianceFragment {
        // Overrides are checked before the built-in keys, so registering a built-in key such as
        // "roster" replaces its default fragment.
        if (isOverrideFragmentKey(key)) {
            return createOverrideFragment(key, arguments)
        }

        // Unknown keys yield a plain AllianceFragment instead of failing.
        return when (key) {
            "article_listing",
            "audio_listing",
            "cheerleader_gallery_listing",
            "cheerleader_video_listing",
            "gallery_listing",
            "highlight_video_listing",
            "media_listing",
            "video_listing" -> getMediaCollectionFragment(key, arguments)

            "photo_detail" -> PhotoPagingFragment.create(arguments)
            "gallery_detail_grid" -> GalleryDetailFragment.create(arguments)

            "league_schedule",
            "team_schedule" -> getGameListingFragment(key, arguments)

            "audio_detail",
            "live_audio_player" -> AudioDetailFragment.create(arguments)


            "coach_listing" -> CoachesListingFragment.create(arguments)
            "roster" -> RosterListingFragment.create(arguments)
            "cheerleader_listing" -> {
                CheerleaderRosterFragment.create(arguments)
            }
            "advanced_webview" -> AdvancedWebViewFragment.create(arguments)
            "depth_chart",
            "open_alliance_webview",
            "open_webview",
            "schedule_calendar",
            "standings",
            "streaks",
            "team_stats",
            "teams" -> AllianceWebViewFragment.create(arguments.apply { putString("component_uri_lookup_key", getString("component_uri_lookup_key") ?: key) })

            "generic_message" -> GenericMessageFragment.create(arguments)
            else -> AllianceFragment()
        }
    }

    /**
     * Retrieves a fragment using the passed key.
     * These keys are not part of the "Components" API data
     * These are separate interfaces, and have different use cases
     *
     * @param key The key to look up
     * @param arguments Arguments to pass to the fragment
     * @return The fragment associated with the key.
     */
    protected open fun getNonComponentFragmentForKey(
            key: String,
            arguments: Bundle = Bundle()
    ): AllianceFragment {
        // This logs every non-component key lookup, including ones that end in a blank fragment.
        Timber.i("getNonComponentFragmentForKey $key")
        if (isOverrideFragmentKey(key)) {
            return createOverrideFragment(key, arguments)
        }
        return when (key) {
            "open_alliance_webview" -> AllianceWebViewFragment.create(arguments)
            "advanced_webview" -> AdvancedWebViewFragment.create(arguments)
            "open_webview" -> PartnerWebViewFragment.create(arguments)
            else -> AllianceFragment()
        }
    }

    protected fun getMediaCollectionFragment(
            key: String,
            arguments: Bundle
    ): AllianceListFragment {
        // This matches both "cheerleader_gallery_listing" and "cheerleader_video_listing". The
        // flag is written into the caller's bundle.
        if (key.contains("cheerleader"))
            arguments.putBoolean("is_cheerleader_media", true)

        // "media_listing" and "highlight_video_listing" have no case here, so they get
        // ArticleType.ALL.
        when (key) {
            "article_listing" ->
                arguments.putSerializable(
                        "article_filter_type",
                        ArticleType.ARTICLE
                )
            "video_listing",
            "cheerleader_video_listing" ->
                arguments.putSerializable(
                        "article_filter_type",
                        ArticleType.VIDEO
                )
            "gallery_listing",
            "cheerleader_gallery_listing" ->
                arguments.putSerializable(
                        "article_filter_type",
                        ArticleType.GALLERY
                )
            "audio_listing" ->
                arguments.putSerializable(
                        "article_filter_type",
                        ArticleType.AUDIO
                )
            else ->
                arguments.putSerializable(
                        "article_filter_type",
                        ArticleType.ALL
                )
        }
        return MediaListingFragment.create(arguments)
    }

    protected fun getGameListingFragment(
            key: String,
            arguments: Bundle
    ): AllianceListFragment {

        // Any key other than "league_schedule" gets SCHEDULE. Only these two keys reach this
        // method from getFragmentForKey.
        if (key == "team_schedule")
            arguments.putSerializable("schedule_type", ScheduleType.SCHEDULE)
        else if (key == "league_schedule")
            arguments.putSerializable("schedule_type", ScheduleType.LEAGUESCORES)
        else
            arguments.putSerializable("schedule_type", ScheduleType.SCHEDULE)

        return GameListingFragment.create(arguments)
    }

    /**
     * A public method to retrieve a web view fragment.
     * @return - The appropriate fragment for the web view request
     */
    fun getWebViewFragment(extras: Bundle): AllianceFragment {
        // With no "webview_type" the result is a blank fragment. A present but unrecognised or
        // null type falls to PartnerWebViewFragment.
        return if (extras.containsKey("webview_type")) {
            when (extras.getSerializable("webview_type")) {
                WebviewType.ALLIANCE ->
                    AllianceWebViewFragment.create(extras)
                WebviewType.ADVANCED ->
                    AdvancedWebViewFragment.create(extras)
                else ->
                    PartnerWebViewFragment.create(extras)
            }
        } else {
            AllianceFragment()
        }
    }

    // Override fragment key machinery

    private fun isOverrideFragmentKey(key: String): Boolean = mOverrideKeys.containsKey(key)

    /**
     * Falls back to a blank fragment if no entry exists or the provider returns null.
     */
    private fun createOverrideFragment(key: String, args: Bundle): AllianceFragment =
            mOverrideKeys[key]?.create(args) ?: AllianceFragment()

    /**
     * Passing null removes the override and restores the built-in mapping for that key.
     */
    fun registerOverrideFragmentProvider(key: String, provider: IFragmentProvider?) {
        if (provider == null)
            mOverrideKeys.remove(key)
        else
            mOverrideKeys[key] = provider
    }

    companion object {
        private lateinit var instance: FragmentProvider

        @JvmStatic
        fun get(c: Context): FragmentProvider {
            // This creates the instance lazily on first use. The context passed first is the one
            // kept, and later contexts are ignored.
            if (!Companion::instance.isInitialized) {
                init(c.applicationContext)
            }
            return instance
        }

        @JvmStatic
        fun init(context: Context) {
            // A second init call leaves the existing instance and its registered overrides
            // untouched.
            if (!Companion::instance.isInitialized) {
                instance = FragmentProvider(context.applicationContext)
            }
        }

        /**
         * A static convenience method to retrieve the AllianceFragment for a passed key.
         * @param context the context entrusted to the fragment provider.
         * @param key the key to fetch the fragment for
         * @param bundle any arguments to be passed to the fragment.
         * @return The Alliance Fragment for the passed key.
         */
        @JvmStatic
        fun getFragmentForComponentKey(context: Context, key: String, bundle: Bundle = Bundle()): AllianceFragment {
            // This writes into the caller's bundle before dispatch, so the created fragment
            // (including a tabbed paging fragment) can read which key produced it.
            bundle.putString("component_lookup_key", key)
            return get(context).getFragmentForComponentKey(key, bundle)
        }

        /**
         * A static convenience method to retrieve the proper AllianceWebviewFragment to view a URL
         * @param context the context entrusted to the fragment provider.
         * @param extras any arguments to be passed to the fragment.
         * @return The AllianceWebviewFragment based on the URL expected.
         */
        @JvmStatic
        fun getWebViewFragment(context: Context, extras: Bundle): AllianceFragment =
                get(context).getWebViewFragment(extras)
    }
}
