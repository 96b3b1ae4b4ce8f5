/*
 * Drives the chat web view: init stores a LiveChatConfig, builds the chat URL on an IO coroutine
 * and loads it into the view's WebView on the main thread. The URL is the network client's fetched
 * address, with its group and license placeholders filled in and customer details appended as
 * encoded query parameters. Errors while building the URL, and web errors reported through
 * onWebError, both end in onInitError. That call clears initialized and forwards the error to
 * initListener.
 */
package com.sellanor.chatsdk.src.domain.presenters

import com.sellanor.chatsdk.LiveChat
import com.sellanor.chatsdk.src.data.core.KtorNetworkClient
import com.sellanor.chatsdk.src.domain.common.WebResourceException
import com.sellanor.chatsdk.src.domain.models.LiveChatConfig
import com.sellanor.chatsdk.src.presentation.LiveChatView
import com.sellanor.chatsdk.src.utils.Logger
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LiveChatViewPresenter(
    val view: LiveChatView,
    private val networkClient: KtorNetworkClient
) {
    /**
     * Set by init before the coroutine starts, because chatUrl reads it and would throw if it were
     * still unset.
     */
    private lateinit var config: LiveChatConfig
    var initialized = false

    var initListener: LiveChatView.InitListener? = null
    var onHideListener: LiveChatView.OnHideListener? = null

    /**
     * Builds the chat URL and appends the customer's email, name,
     * custom params and the wrapper version as query parameters.
     */
    private suspend fun chatUrl(): String {
        val chatUrl = networkClient.fetchChatUrl()

        val params: List<Pair<String, String>> = listOfNotNull(
            config.customerInfo?.email
                ?.takeIf { it.isNotBlank() }
                ?.let { Pair("email", URLEncoder.encode(it, "UTF-8")) },

            config.customerInfo?.name
                ?.takeIf { it.isNotBlank() }
                ?.let { Pair("name", URLEncoder.encode(it, "UTF-8").replace("+", "%20")) },

            config.customerInfo?.customParams
                ?.takeIf { it.isNotEmpty() }
                ?.let { p ->
                    val joined = p.map { "${it.key}=${it.value}" }.joinToString("&")
                    Pair("params", URLEncoder.encode(joined, "UTF-8"))
                },

            Pair("wrapper_version", URLEncoder.encode("3.0.3", "UTF-8"))
        )

        var url = chatUrl
            .takeIf { it.startsWith("http") } ?: "https://$chatUrl"

        url = url
            .replace("{%group%}", config.groupId)
            .replace("{%license%}", config.license)

        for (param in params) {
            if (param.second.isNotBlank())
                url += "&${param.first}=${param.second}"
        }

        return url
    }

    fun init(config: LiveChatConfig) {
        this.config = config

        if (!initialized) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val url = chatUrl()
                    withContext(Dispatchers.Main) {
                        view.webView.loadUrl(url)
                    }
                } catch (t: Throwable) {
                    withContext(Dispatchers.Main) {
                        onInitError(t)
                    }
                }
            }
        } else {
            // When already initialized, no URL is built or loaded; the listener is notified at
            // once.
            initialized = true
            initListener?.onInit()
        }
    }

    fun onInitError(t: Throwable) {
        initialized = false
        initListener?.onError(t)

        Logger.e(t.javaClass.toString() + ", " + t.message, t)
    }

    fun onWebError(errorCode: Int, description: String, failingUrl: String) {
        val msg = "$errorCode : $failingUrl: $description"
        // Routing through onInitError means a web loading failure also clears initialized and
        // reaches initListener.onError.
        this.onInitError(WebResourceException(msg))
    }

}
