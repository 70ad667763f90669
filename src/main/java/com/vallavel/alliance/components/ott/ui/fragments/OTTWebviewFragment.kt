/*
 * Shows a web page in a native-bridge web view, starting from a link taken from the fragment's
 * component or its arguments. handleArguments picks the starting link and onCreateView inflates
 * the binding. onViewCreated then installs the web clients and tracking handlers and loads the
 * link. Before loading, the link may have its parameters resolved from a media item map, and it
 * always gets the user tags parameter added.
 */
package com.vallavel.alliance.components.ott.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.core.os.bundleOf
import com.vallavel.alliance.components.ott.ui.base.OTTBaseFragment
import com.vallavel.alliance.components.ott.util.OTTWebViewClient
import com.vallavel.alliance.core.databinding.FragmentOttWebviewBinding
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.ui.fragments.webview.util.WebViewUtil
import com.vallavel.alliance.ui.views.widgets.AllianceNativeBridgeWebView
import no.nrk.nativebridge.NativeBridgeWebView

class OTTWebviewFragment : OTTBaseFragment() {
    companion object {
        fun create(args: Bundle = bundleOf()): OTTWebviewFragment =
            OTTWebviewFragment().apply {
                arguments = args
            }
    }
    /**
     * Both view references are cleared in onDestroyView, so the fragment holds no view after its
     * view is gone.
     */
    private var webview: AllianceNativeBridgeWebView? = null
    private var binding: FragmentOttWebviewBinding? = null

    private var initialUrl: String? = null
    private var hasLoadedInitialUrl = false

    /**
     * When there is no component, a missing "link" key gives an empty string, but initialUrl stays
     * null if the fragment has no arguments at all.
     */
    override fun handleArguments() {
        super.handleArguments()
        // A configured component always wins; its link falls back to an empty string
        initialUrl = component?.let { it.webLink ?: "" } ?: arguments?.getString("link", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here because the fragment machinery adds the returned view to
        // the container itself.
        binding = FragmentOttWebviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, webview stays null and every later webview?. call does nothing.
        webview = binding?.webview
        // Clients and handlers are installed before the first load so that the first page already
        // goes through them.
        setupWebView()
        if (!hasLoadedInitialUrl) {
            url(initialUrl)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        webview = null
        binding = null
    }

    private fun setupWebView() {
        // An anonymous subclass with no overrides keeps WebChromeClient's default behaviour.
        webview?.webChromeClient = object : WebChromeClient() {}

        webview?.webViewClient =  OTTWebViewClient()
        // The safe cast passes null when webview is null or is not a NativeBridgeWebView.
        WebViewUtil.addTrackingHandlers(webview as? NativeBridgeWebView)
    }

    /**
     * A null url loads nothing.
     */
    private fun url(url: String?) {
        url?.let {
            // Links that need parameters are first filled in from the item map, and the user tags
            // parameter is added in both branches.
            val resultantUrl = if (ReflectionUtil.needToResolveParameters(it)) {
                addAdditionalQueryToUri(UriProvider.parseUri(it, getItemMapFromArguments())).toString()
            } else {
                addAdditionalQueryToUri(it).toString()
            }
            webview?.loadUrl(resultantUrl)
        }
    }

    private fun addAdditionalQueryToUri(url: String): Uri {
        return addAdditionalQueryToUri(Uri.parse(url))
    }

    private fun addAdditionalQueryToUri(uri: Uri): Uri {
        return UriProvider.addUserTagsParam(uri)
    }

    /**
     * The map holds a "media" entry only when a "media_id" argument exists, so otherwise parseUri
     * receives an empty map.
     */
    private fun getItemMapFromArguments(): Map<String, Any> {
        val mediaMap = mutableMapOf<String, Any>()
        arguments?.let { args ->
            args.getString("media_id")?.let { mediaId ->
                mediaMap["media"] = Media(mediaId)
            }
        }
        return mediaMap
    }

    override fun canGoBack(): Boolean {
        // Returns false when there is no web view, as well as when its history has nothing to go
        // back to.
        return webview?.canGoBack() == true
    }
}
