/*
 * Wraps Android's WebViewClient so that nearly every WebView callback first logs one line through
 * logWebViewEvent, then runs the framework default with the same arguments and returns whatever
 * the default returns. Each log line is the callback name, a period, a space and a details string
 * built from the parameters. That line is passed to logger.b together with the WEB_VIEW_DEBUG_TAG
 * tag. Every override except onReceivedError and shouldInterceptRequest is final, so subclasses
 * can add behavior only in those two, and all other callbacks keep the default outcome.
 */
package com.work.app.uiCore

import android.graphics.Bitmap
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.work.app.model.logger
import com.work.app.model.toPrettyString

abstract class AppWebViewClient : WebViewClient() {

    final override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        "doUpdateVisitedHistory".logWebViewEvent("url = $url, isReload = $isReload")

        super.doUpdateVisitedHistory(view, url, isReload)
    }

    final override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        "onFormResubmission".logWebViewEvent("dontResend = $dontResend, resend = $resend")

        super.onFormResubmission(view, dontResend, resend)
    }

    final override fun onLoadResource(view: WebView?, url: String?) {
        "onLoadResource".logWebViewEvent("url = $url")

        super.onLoadResource(view, url)
    }

    final override fun onPageCommitVisible(view: WebView?, url: String?) {
        "onPageCommitVisible".logWebViewEvent("url = $url")

        super.onPageCommitVisible(view, url)
    }

    final override fun onPageFinished(view: WebView?, url: String?) {
        "onPageFinished".logWebViewEvent("url = $url")

        super.onPageFinished(view, url)
    }

    final override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        "onPageStarted".logWebViewEvent("url = $url, ${if (favicon == null) "favicon is null" else "favicon is not null" }")

        super.onPageStarted(view, url, favicon)
    }

    final override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        "onReceivedClientCertRequest".logWebViewEvent("")

        super.onReceivedClientCertRequest(view, request)
    }

    /**
     * Subclasses can override this; an override that skips super.onReceivedError also skips this
     * log line, since the logging lives here.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        "onReceivedError".logWebViewEvent("${request.toPrettyString()}, ${error.toPrettyString()}")

        super.onReceivedError(view, request, error)
    }

    final override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        "onReceivedHttpAuthRequest".logWebViewEvent("host = $host, realm = $realm")

        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    final override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        "onReceivedHttpError".logWebViewEvent("${request.toPrettyString()}, ${kotlin.runCatching {
            errorResponse?.let {
                "statusCode = ${it.statusCode}, encoding = ${it.encoding}, mimeType = ${it.mimeType}, " +
                    "reasonPhrase = ${it.reasonPhrase}, responseHeaders = ${it.responseHeaders}"
            } ?: ""
        }.getOrDefault("") }")

        super.onReceivedHttpError(view, request, errorResponse)
    }

    final override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ) {
        "onReceivedLoginRequest".logWebViewEvent("realm = $realm, account = $account, args = $args")

        super.onReceivedLoginRequest(view, realm, account, args)
    }

    final override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        "onRenderProcessGone".logWebViewEvent("")

        // The default's result is returned unchanged, so logging does not alter how the loss is
        // handled.
        return super.onRenderProcessGone(view, detail)
    }

    final override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ) {
        "onSafeBrowsingHit".logWebViewEvent("${request.toPrettyString()}, threatType = $threatType")

        super.onSafeBrowsingHit(view, request, threatType, callback)
    }

    final override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        "onScaleChanged".logWebViewEvent("oldScale = $oldScale, newScale = $newScale")

        super.onScaleChanged(view, oldScale, newScale)
    }

    final override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        "onUnhandledKeyEvent".logWebViewEvent(event.toString())

        super.onUnhandledKeyEvent(view, event)
    }

    /**
     * Subclasses can override this to supply their own response; with no override, the default
     * result passes through after logging.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        "shouldInterceptRequest".logWebViewEvent(request.toPrettyString())

        return super.shouldInterceptRequest(view, request)
    }

    final override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        "shouldOverrideKeyEvent".logWebViewEvent(event.toString())

        return super.shouldOverrideKeyEvent(view, event)
    }

    /**
     * Final, so subclasses cannot take over navigation through this request-based callback; the
     * default decision is returned.
     */
    final override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        "shouldOverrideUrlLoading".logWebViewEvent(request.toPrettyString())

        return super.shouldOverrideUrlLoading(view, request)
    }

    companion object {

        private const val WEB_VIEW_DEBUG_TAG = "WEB_VIEW_DEBUG_TAG"

        @JvmStatic
        fun String.logWebViewEvent(
            details: String
        ) {
            logger.b("$this. $details", WEB_VIEW_DEBUG_TAG)
        }

    }

}
