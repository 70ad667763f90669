// Stand-in for NativeBridge's NativeBridgeWebView (no.nrk.nativebridge), not served by any
// registry: a WebView with a JavaScript bridge to the app.
package no.nrk.nativebridge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The page sends with `NativeBridgeAndroid.send(JSON.stringify({topic, data}))`; the app's
 * replies arrive on `window` as a `nativebridge` CustomEvent whose `detail` is `{topic, data}`.
 */
@SuppressLint("SetJavaScriptEnabled")
open class NativeBridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    val connection: WebViewConnection = WebViewConnection(this)

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(connection.javascriptInterface, WebViewConnection.INTERFACE_NAME)
    }
}
