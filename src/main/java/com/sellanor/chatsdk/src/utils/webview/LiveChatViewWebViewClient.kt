/*
 * Reports page load failures to the presenter and hands navigation requests that carry a URL to an
 * external app through ACTION_VIEW instead of loading them in place. The newer error callbacks
 * report only main-frame failures, so a failing subresource does not count as a chat error.
 * Network errors go to onWebError, while HTTP error statuses go to onInitError wrapped in a
 * WebHttpException.
 */
package com.sellanor.chatsdk.src.utils.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sellanor.chatsdk.LiveChat
import com.sellanor.chatsdk.src.domain.common.WebHttpException
import com.sellanor.chatsdk.src.domain.presenters.LiveChatViewPresenter

/**
 * Custom web view client
 */
internal class LiveChatViewWebViewClient(
    private val presenter: LiveChatViewPresenter
) : WebViewClient() {
    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            presenter.onWebError(
                error.errorCode,
                error.description.toString(),
                request.url.toString()
            )
        }
        super.onReceivedError(webView, request, error)
    }

    override fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest, response: WebResourceResponse?) {
        if (request.isForMainFrame) {
            response!!
            val code = response.statusCode
            val errorDescription = response.reasonPhrase
            val url = request.url.toString()

            // The message has the form "code : url: reason"; for example, status 404 with reason
            // Not Found gives "404 : <url>: Not Found".
            presenter.onInitError(WebHttpException("$code : $url: $errorDescription"))
        }
        super.onReceivedHttpError(webView, request, response)
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
        // This legacy callback has no request object, so it reports every error without the
        // main-frame filter.
        presenter.onWebError(errorCode, description, failingUrl)
        super.onReceivedError(webView, errorCode, description, failingUrl)
    }

    /**
     * Returning true stops the web view from loading the URL itself, while a null request URL
     * returns false and lets the web view proceed. The intent is started only if contextReference
     * still yields a context; true is returned even when it does not.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
        val uri = webResourceRequest?.url
        presenter.view.let { liveChatView ->
            return when (uri) {
                null -> false
                else -> {
                    LiveChat.instance.also {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        liveChatView.contextReference?.get()?.startActivity(intent)
                    }
                    true
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        val uri: Uri? = url?.run { Uri.parse(this) }
        presenter.view.let { liveChatView ->
            return when (uri) {
                null -> false
                else -> {
                    LiveChat.instance.also {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        liveChatView.contextReference?.get()?.startActivity(intent)
                    }
                    true
                }
            }
        }
    }
}
