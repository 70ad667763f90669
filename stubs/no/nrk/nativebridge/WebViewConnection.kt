// Stand-in for NativeBridge's connection (no.nrk.nativebridge), not served by any registry: routes
// the page's messages to handlers by topic and sends the app's messages to the page.
package no.nrk.nativebridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

class WebViewConnection internal constructor(private val webView: WebView) {

    private val gson = Gson()
    private val handlers = ConcurrentHashMap<String, (JsonObject) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Handles messages on [topic], their data parsed as [T]; a later handler replaces an earlier one. */
    inline fun <reified T : TopicData.In> addHandler(topic: String, noinline handler: (T) -> Unit) =
        addHandler(topic, T::class.java, handler)

    fun <T : TopicData.In> addHandler(topic: String, type: Class<T>, handler: (T) -> Unit) {
        handlers[topic] = { data -> handler(gson.fromJson(data, type)) }
    }

    fun send(topic: String, data: TopicData.Out) {
        val message = JsonObject().apply {
            addProperty("topic", topic)
            add("data", gson.toJsonTree(data))
        }
        val script = "window.dispatchEvent(new CustomEvent('nativebridge', {detail: $message}));"
        mainHandler.post { webView.evaluateJavascript(script, null) }
    }

    internal val javascriptInterface = JavascriptBridge()

    /** Called by the page on the WebView's bridge thread; handlers run on the main thread. */
    inner class JavascriptBridge {
        @JavascriptInterface
        fun send(json: String) {
            try {
                val message = JsonParser.parseString(json).asJsonObject
                val topic = message.get("topic").asString
                val data = message.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                val handler = handlers[topic] ?: return Timber.w("NativeBridge: no handler for topic $topic")
                mainHandler.post { handler(data) }
            } catch (e: RuntimeException) {
                Timber.w(e, "NativeBridge: unreadable message $json")
            }
        }
    }

    companion object {
        const val INTERFACE_NAME = "NativeBridgeAndroid"
    }
}
