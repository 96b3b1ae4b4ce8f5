/*
 * Receives string messages from page JavaScript and turns them into WebAppInterfaceAction events
 * on actionFlow for the host to collect. The JavaScript bridge calls in on a WebView thread, so
 * each recognised message is emitted from a coroutine on the main dispatcher.
 */
package com.work.app.uiCoreCompose.webView

import android.webkit.JavascriptInterface
import com.work.app.model.logger
import com.work.app.ui.common.WebAppInterfaceAction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class WebAppInterfaceCompose : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    /**
     * This flow has no replay or buffer, so each emit waits for current collectors, and an action
     * sent while nothing collects is dropped.
     */
    private val actionFlowRef = MutableSharedFlow<WebAppInterfaceAction>()
    val actionFlow: SharedFlow<WebAppInterfaceAction> = actionFlowRef

    @JavascriptInterface
    fun onMessage(message: String?): Boolean {
        logger.logWithTag("message from JS = $message", "WebAppInterface")
        if (message == null) return false
        return when {
            message == "close" -> {
                launch {
                    actionFlowRef.emit(WebAppInterfaceAction.Close)
                }
                true
            }

            message == "refresh" -> {
                launch {
                    actionFlowRef.emit(WebAppInterfaceAction.Refresh)
                }
                true
            }

            else -> {
                runCatching {
                    val json = JSONObject(message)
                    val deepLink = json.optString("deeplink").takeIf { it.isNotBlank() }
                    if (deepLink != null) {
                        launch {
                            actionFlowRef.emit(WebAppInterfaceAction.DeepLink(deepLink))
                        }
                        true
                    } else {
                        false
                    }
                }.getOrDefault(false)
            }
        }
    }
}
