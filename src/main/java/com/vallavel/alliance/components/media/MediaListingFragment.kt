/*
 * Lists media content of one type for a configured component. handleArguments reads the requested
 * ArticleType, and getViewModel turns it and the cheerleader flag into a matching MediaViewModel
 * subclass. The adapter, observers, configuration and load calls all go through that single
 * mViewModel. handleConfiguration passes the media type filter and the persona key to the view
 * model. Its results LiveData drives the list and the loading, empty and refresh states, and click
 * deep links are launched as ACTION_VIEW intents.
 */
package com.vallavel.alliance.components.media

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.cheerleaders.CheerleaderArticleViewModel
import com.vallavel.alliance.components.cheerleaders.CheerleaderGalleryViewModel
import com.vallavel.alliance.components.cheerleaders.CheerleaderVideoViewModel
import com.vallavel.alliance.components.media.articles.ArticleViewModel
import com.vallavel.alliance.components.media.galleries.GalleryViewModel
import com.vallavel.alliance.components.media.latest.LatestViewModel
import com.vallavel.alliance.components.media.videos.VideoViewModel
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter
import com.vallavel.alliance.ui.adapters.decorations.AllianceHorizontalDividerItemDecoration
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import timber.log.Timber

class MediaListingFragment : AllianceListFragment() {

    lateinit var mViewModel: MediaViewModel

    /**
     * Reads by getViewModel. If handleArguments has not run first, the ARTICLE default picks the
     * view model.
     */
    private var mFilterType: ArticleType = ArticleType.ARTICLE

    /**
     * ViewModelProvider(this) scopes each model to this fragment. For cheerleader media only VIDEO
     * and GALLERY get their own models; every other type, including AUDIO and ALL, uses the
     * cheerleader article model.
     */
    override fun getViewModel() {

        arguments?.let {
            val isCheerleader = it.getBoolean("is_cheerleader_media", false)
            if (isCheerleader) {
                mViewModel = when (mFilterType) {
                    ArticleType.VIDEO -> ViewModelProvider(this).get(CheerleaderVideoViewModel::class.java)
                    ArticleType.GALLERY -> ViewModelProvider(this).get(CheerleaderGalleryViewModel::class.java)
                    else -> ViewModelProvider(this).get(CheerleaderArticleViewModel::class.java)
                }
            } else {
                mViewModel = when (mFilterType) {
                    ArticleType.ARTICLE -> ViewModelProvider(this).get(ArticleViewModel::class.java)
                    ArticleType.VIDEO -> ViewModelProvider(this).get(VideoViewModel::class.java)
                    ArticleType.GALLERY -> ViewModelProvider(this).get(GalleryViewModel::class.java)
                    ArticleType.AUDIO -> ViewModelProvider(this).get(AudioViewModel::class.java)
                    ArticleType.ALL -> ViewModelProvider(this).get(LatestViewModel::class.java)
                    else -> ViewModelProvider(this).get(ArticleViewModel::class.java)
                }
            }
        } ?: run {
            // With no arguments bundle the mapping matches the non-cheerleader branch. Because of
            // mFilterType's initial value, this in practice yields ArticleViewModel.
            mViewModel = when (mFilterType) {
                ArticleType.ARTICLE -> ViewModelProvider(this).get(ArticleViewModel::class.java)
                ArticleType.VIDEO -> ViewModelProvider(this).get(VideoViewModel::class.java)
                ArticleType.GALLERY -> ViewModelProvider(this).get(GalleryViewModel::class.java)
                ArticleType.AUDIO -> ViewModelProvider(this).get(AudioViewModel::class.java)
                ArticleType.ALL -> ViewModelProvider(this).get(LatestViewModel::class.java)
                else -> ViewModelProvider(this).get(ArticleViewModel::class.java)
            }
        }

        // Registers a default deep link template that uses the app's internal URL scheme to reach
        // open_webview, with a {Media.url} placeholder in the link.
        mViewModel.addDeepLink(
            "default",
            getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)+"://open_webview?link={Media.url}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turns on the swipe refresh layout for this listing.
        mRefreshLayout?.isEnabled = true
    }

    override fun setupAdapter() {
        mAdapter = ContentRecyclerAdapter(mViewModel)
    }

    override fun setupViewModelListeners() {
        mViewModel.addInternalDataObserver(this)

        // The observer is tied to this fragment's lifecycle. Each new result list is submitted to
        // the adapter, the loading flag is cleared and the refresh is ended.
        mViewModel.results.observe(this, object : Observer<List<Any>?> {
            override fun onChanged(it: List<Any>?) {
                Timber.i("onChanged key: ${mComponent?.lookupKey} size: ${mViewModel.results.value?.size}")

                mAdapter.submitList(mViewModel.results.value)
                binding.isLoading = false
                // A null list and an empty list both show the empty state.
                binding.isEmpty = it == null || it.isEmpty()
                onRefreshComplete()
            }
        })

        mViewModel.onClickDeepLink.observe(this, object : Observer<Uri?> {
            override fun onChanged(uri: Uri?) {
                // A null URI is ignored.
                uri?.let {
                    PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, it))
                }
            }
        })
    }

    /**
     * mViewModel must already be set here because it is lateinit.
     */
    override fun handleConfiguration(configuration: Map<String, Configuration>){
        super.handleConfiguration(configuration)
        mComponent?.let {
            var filterBy = it.getStringConfiguration(MEDIA_TYPE_FILTER_BY)
            // When the component has no media_type_filter_by entry, the type comes from a string
            // resource named after the lookup key. For example, "videos_listing" becomes "videos"
            // and reads "videos_media_type_filter_by".
            if(filterBy == null){
                // Default filter type.
                filterBy =
                    getFilterByFromComponentKey(it.lookupKey.replace("_listing", ""))
            }
            mViewModel.setMediaType(filterBy)
        }


        // Sets the view model's filter key to the current persona's lookup key whenever the
        // callback is invoked.
        AppPersonaProvider.getCurrentPersona { persona ->
            mViewModel.setFilterKey(persona.lookupKey)
        }
    }

    private fun getFilterByFromComponentKey(key: String) : String {
        return ResourceProvider.getString("${key}_$MEDIA_TYPE_FILTER_BY")
    }

    override fun handleArguments() {
        super.handleArguments()
        arguments?.let {
            // A missing or non-ArticleType value falls back to ARTICLE. With no arguments bundle,
            // mFilterType keeps its initial ARTICLE value.
            val filterType = it.getSerializable("article_filter_type") as? ArticleType
            mFilterType = filterType ?: ArticleType.ARTICLE
        }
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun refreshData() {
        mViewModel.refresh()
    }

    /**
     * Dividers use two dimension resources with a transparent colour, so they add spacing between
     * rows without drawing a visible line.
     */
    override fun setupRecyclerDividers() {
        mRecyclerView.addItemDecoration(
            AllianceHorizontalDividerItemDecoration.Builder(context)
                .sizeResIds(
                    R.dimen.divider_article,
                    R.dimen.divider_article_marketing
                )
                .colorResId(android.R.color.transparent)
                .build()
        )
    }

    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    companion object {

        /**
         * Used both as a configuration key and as the suffix of the fallback resource name.
         */
        private const val MEDIA_TYPE_FILTER_BY = "media_type_filter_by"

        /**
         * The default empty Bundle keeps arguments non-null. getViewModel then takes the arguments
         * branch, with the cheerleader flag false.
         */
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): MediaListingFragment {
            return MediaListingFragment().apply {
                this.arguments = arguments
            }
        }


    }
}
