/*
 * Drives LiveChatView end to end under Robolectric: a MockWebServer serves the widget config,
 * KtorNetworkClient fetches it, and the view fills the chat URL template and loads it into its
 * WebView. The test then plays the page's ready message through the JavaScript bridge and checks
 * how init behaves once the chat is ready.
 */
package com.sellanor.chatsdk.src.presentation

import android.app.Application
import android.os.Looper
import com.sellanor.chatsdk.src.data.core.KtorNetworkClient
import com.sellanor.chatsdk.src.domain.models.BuildInfo
import com.sellanor.chatsdk.src.domain.models.CustomerInfo
import com.sellanor.chatsdk.src.domain.models.LiveChatConfig
import com.sellanor.chatsdk.src.utils.JsonProvider
import com.sellanor.chatsdk.src.utils.webview.LiveChatViewJSBridge
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat page's address comes from the widget config and opens in the view's WebView. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChatViewTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun loadsTheChatPageForTheConfig() {
        // The template has no scheme and keeps {%license%} and {%group%} placeholders; the
        // expected URL shows them replaced by license 1234 and group 7, https prefixed, and the
        // customer's e-mail and name appended URL-encoded.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"chat_url": "chat.example/m?license={%license%}&group={%group%}"}""")
        )
        val app = RuntimeEnvironment.getApplication()
        val networkClient = KtorNetworkClient(JsonProvider.json, BuildInfo(server.url("/").toString()), app)
        val view = LiveChatView(app, null, networkClient)
        var inits = 0
        var error: Throwable? = null
        view.setInitListener(object : LiveChatView.InitListener {
            override fun onInit() { inits++ }
            override fun onError(cause: Throwable) { error = cause }
        })

        view.init(LiveChatConfig("1234", "7", CustomerInfo("Ann Lee", "ann@example.com", null)))
        val webView = shadowOf(view.webView)
        // The fetch is not finished when init returns, so the loop idles the main looper and
        // sleeps up to 200 times 50 ms, about 10 s, until a URL is loaded or an error reported.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (webView.lastLoadedUrl != null || error != null) break
            Thread.sleep(50)
        }
        error?.let { throw it }

        // The config is fetched from a fixed path under the base URL given in BuildInfo.
        assertEquals("/app/mobile/urls.json", server.takeRequest().path)
        assertEquals(
            "https://chat.example/m?license=1234&group=7&email=ann%40example.com&name=Ann%20Lee&wrapper_version=3.0.3",
            webView.lastLoadedUrl,
        )
        // The page's script reports it is ready through the bridge
        (webView.getJavascriptInterface(LiveChatViewJSBridge.getInterfaceName()) as LiveChatViewJSBridge)
            .postMessage("""{"messageType": "uiReady"}""")
        // Idling the main looper runs any work the bridge posted, after which onInit has been
        // called once.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, inits)
        // Once ready, a new init only reports it and fetches nothing
        view.init(LiveChatConfig("1234"))
        assertEquals(2, inits)
        assertEquals(1, server.requestCount)
    }
}
