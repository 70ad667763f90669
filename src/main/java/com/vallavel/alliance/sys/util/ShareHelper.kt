package com.vallavel.alliance.sys.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.redux.actions.ShareAnalyticsAction
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.TrackingContentType
import com.vallavel.alliance.sys.util.android.ContextUtils
import java.net.URISyntaxException
import timber.log.Timber

object ShareHelper {
  /**
   * Creates an Url share intent with given fields and sends it to the Android system.
   * @param context Android Context used to start the system's share intent.
   * @param url The url string that will be shared
   */
  fun handleUrlShare(context: Context, url: String) {
    val shareIntent = createShareIntent(shareUrl = url)
    sendShareIntent(context, shareIntent)
  }

  /**
   * Handles an audio content item share. Live audio is not shared.
   * @param context Android Context used to start the system's share intent.
   * @param currentComponent The [Component] configured with the on_share_deeplink configuration to be used for the share intent.
   * @param currentItem The audio item to be shared
   */
  fun handleAudioShareItem(
    context: Context,
    currentComponent: Component?,
    currentItem: IContent?
  ) {
    if (!AudioDetailController.instance.isLive()) {
      // The tracking name comes from the "media_share" component, not from the current component.
      val releaseComponent = ComponentProvider.releaseComponent("media_share")
      this.handleComponentShareItem(context, currentComponent, currentItem, releaseComponent?.trackingName)
    }
  }

  /**
   * Handles a content item share request from a component click.
   * @param context Android Context used to start the system's share intent.
   * @param currentComponent The [Component] configured with the on_share_deeplink configuration to be used for the share intent.
   * @param currentItem The item to be shared
   * @param trackingName Parameter used to fill analytics data for the share
   */
  fun handleComponentShareItem(
    context: Context,
    currentComponent: Component?,
    currentItem: IContent?,
    trackingName: String? = currentComponent?.trackingName
  ) {
    // Nothing is shared unless the component has an on_share_deeplink and an item is given.
    currentComponent?.getUriConfigurationOrNull("on_share_deeplink")?.let { deepLink ->
      currentItem?.let { handleShareItem(context, deepLink, it, trackingName) }
    }
  }

  /**
   * Handles a content item share request when we only have a deeplink. The content item to be
   * shared is taken from the current view state.
   * @param context Android Context used to start the system's share intent.
   * @param uri The share deeplink
   */
  fun handleShareItem(context: Context, uri: Uri) {
    // Both casts assume the store state is an AppState; any other state type throws
    // ClassCastException.
    val item = (CoreModule.mainStore.state as AppState).viewState?.currentContentItem
    val photo = (CoreModule.mainStore.state as AppState).viewState?.currentPhotoItem

    // Host "photo_share" shares the current photo item, and any other host shares the current
    // content item. If the chosen item is null, nothing happens.
    if (uri.host == "photo_share") {
      photo?.let {
        val releaseComponent = ComponentProvider.releaseComponent("media_share")
        handleShareItem(context, uri, it, releaseComponent?.trackingName) }
    } else {
      item?.let {
        val releaseComponent = ComponentProvider.releaseComponent("media_share")
        handleShareItem(context, uri, it, releaseComponent?.trackingName) }
    }
  }

  /**
   * Sends an intent to the Android system using context's start activity method.
   * @param context Android Context used to start the system's share intent.
   * @param intent Intent to be sent to the system.
   */
  fun sendShareIntent(context: Context, intent: Intent?) {
    // Nothing starts unless the context is an Activity and the intent is non-null.
    if (ContextUtils.isActivity(context) && intent != null) {
      try {
        context.startActivity(
          Intent.createChooser(
            intent,
            LanguageProvider.getString(R.string.share)
          )
        )
      } catch (ex: ActivityNotFoundException) {
        // If the chooser cannot be shown, the raw intent is started instead. A second
        // ActivityNotFoundException propagates to the caller.
        context.startActivity(intent)
      }
    }
  }

  private fun handleShareItem(
    context: Context,
    uri: Uri,
    item: IContent,
    trackingName: String?
  ) {
    try {
      // The item is keyed by its lowercased simple class name, and lookup lowercases the
      // placeholder prefix. So for an item of class Article, both {article.shareUrl} and
      // {Article.shareUrl} resolve. Each query value is resolved on its own and encoded again,
      // so a resolved URL with its own query stays one value.
      val items = mutableMapOf<String, Any?>(item.javaClass.simpleName.toLowerCase() to item)
      val shareDeepLinkUri = uri.buildUpon().clearQuery().apply {
        uri.queryParameterNames.forEach {
          appendQueryParameter(it, ReflectionUtil.resolveParametersInString(uri.getQueryParameter(it), items))
        }
      }.build()
      // The resolved deeplink carries the share payload in its query: share_url is required and
      // share_image is optional. The content_type, analytics_title and analytics_id parameters
      // feed tracking.
      val shareUrl = shareDeepLinkUri.getQueryParameter("share_url")
      val shareIntent = createShareIntent(
        shareImage = shareDeepLinkUri.getQueryParameter("share_image"),
        shareUrl = shareUrl
      )
      // A null intent means share_url was missing or empty, so the user sees a toast instead.
      if (shareIntent != null) {
        sendShareIntent(context, shareIntent)
        // Tracking is recorded once the share UI is launched, whether or not the user completes
        // the share.
        trackContentShare(trackingName, shareDeepLinkUri)
      } else {
        Toast.makeText(context, "There was an issue sharing this item.", Toast.LENGTH_SHORT)
          .show()
      }
    } catch (ex: URISyntaxException) {
      Timber.i("Could not share this item due to an error in uri parsing")
    } catch (ex: NullPointerException) {
      Timber.i("Could not share this item due to a null context most likely. ")
    }
  }

  private fun createShareIntent(
    shareTitle: String? = null,
    shareImage: String? = null,
    shareUrl: String? = null
  ): Intent? {
    if (shareUrl != null && shareUrl.isNotEmpty()) {
      try {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        if (shareTitle != null) {
          shareIntent.putExtra(Intent.EXTRA_TITLE, shareTitle)
        }
        // The image URI is attached as a stream extra. An empty or unparseable image is dropped
        // without stopping the share.
        safeParseUri(shareImage)?.let { shareIntent.putExtra(Intent.EXTRA_STREAM, it) }
        return shareIntent
      } catch (ex: URISyntaxException) {
        return null
      }
    } else {
      return null
    }
  }

  private fun trackContentShare(
    componentName: String?,
    uri: Uri
  ) {
    // Only recognised content types are tracked; a missing or unknown type skips analytics.
    contentTypeToTrackingContentType(uri.getQueryParameter("content_type"))?.let {
      CoreModule.mainStore.dispatchMainThread(
        ShareAnalyticsAction(
          name = componentName,
          title = uri.getQueryParameter("analytics_title"),
          id = uri.getQueryParameter("analytics_id"),
          contentType = it
        )
      )
    }
  }

  private fun safeParseUri(uriString: String?): Uri? {
    if (uriString.isNullOrEmpty()) return null
    return try {
      Uri.parse(uriString)
    } catch (ex: URISyntaxException) {
      Timber.v("Parsing $uriString to uri failed")
      return null
    }
  }

  /**
   * Matching ignores case, so "Video" maps to video.
   */
  private fun contentTypeToTrackingContentType(cType: String?) : TrackingContentType? {
    if(cType.isNullOrEmpty()) return null
    return when {
      cType.equals("article", true) -> { TrackingContentType.article }
      cType.equals("video", true) -> { TrackingContentType.video }
      cType.equals("audio", true) -> { TrackingContentType.audio }
      cType.equals("gallery", true) -> { TrackingContentType.gallery }
      cType.equals("photo", true) -> { TrackingContentType.photo }
      cType.equals("game", true) -> { TrackingContentType.game }
      cType.equals("player", true) -> { TrackingContentType.player }
      else -> { null }
    }
  }
}
