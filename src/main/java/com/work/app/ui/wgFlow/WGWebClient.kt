/*
 * Drives a WebView's page lifecycle for the screen. It tracks back navigation in canGoBackState,
 * can inject a device id script, samples the rendered page for a dominant color, and sends
 * main-frame, HTTP and SSL failures to viewModel.onWebViewError. When the view model returns true,
 * the page is replaced with about:blank and loading is reported through onLoadingChanged(true).
 * Every request passes through shouldInterceptRequest, which logs it and returns a generated
 * response for URLs that match the view model's jsCheck restrictions.
 */
package com.work.app.ui.wgFlow

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.core.view.drawToBitmap
import androidx.palette.graphics.Palette
import com.work.app.model.WebResourceResponseCreator
import com.work.app.model.logger
import com.work.app.model.toPrettyString
import com.work.app.ui.wgFlow.model.WGWebViewError
import com.work.app.uiCore.wv.DeviceIdInjectionMode
import com.work.app.uiCore.wv.WebViewDeviceIdInjector

class WGWebClient(
    private val clearHistoryOnFinish: Boolean,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val webView: WebView,
    private val pageColorState: MutableState<Color>,
    private val viewModel: WGViewModel,
    private val canGoBackState: MutableState<Boolean>,
    private val deviceIdMode: DeviceIdInjectionMode,
    private val deviceIdInjector: WebViewDeviceIdInjector,
) : WebViewClient() {

    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String?,
        isReload: Boolean
    ) {
        // Called on every history change, including reloads, so the flag follows the current back
        // stack; a null view counts as unable to go back.
        canGoBackState.value = view?.canGoBack() == true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // In the fallback mode the script runs both here and in onPageStarted, so a load that
        // reaches both callbacks evaluates it twice.
        if (deviceIdMode == DeviceIdInjectionMode.PageLoadFallback) {
            view?.evaluateJavascript(deviceIdInjector.injectionScript, null)
        }
        // Only this branch reports loading as finished; without clearHistoryOnFinish,
        // onPageFinished leaves the loading flag unchanged.
        if (clearHistoryOnFinish) {
            view?.clearHistory()
            onLoadingChanged.invoke(false)
        }
        CookieManager.getInstance().flush()
        // drawToBitmap throws when the view has no size yet; any failure ends the method without a
        // color update.
        val bitmap = runCatching { webView.drawToBitmap() }.getOrNull() ?: return
        // Palette generates asynchronously and calls back with the result; an rgb of 0 is treated
        // as no result, so the previous page color is kept.
        Palette.from(bitmap).generate(
            { palette ->
                val rgb = palette?.dominantSwatch?.rgb ?: 0
                if (rgb != 0) pageColorState.value = Color(rgb)
            }
        )
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (deviceIdMode == DeviceIdInjectionMode.PageLoadFallback) {
            view?.evaluateJavascript(deviceIdInjector.injectionScript, null)
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Only main-frame failures are reported; errors on images, scripts and other subresources
        // go straight to the base class.
        if (request?.isForMainFrame == true) {
            val errorDto = WGWebViewError(
                type = WGWebViewError.Type.RESOURCE,
                url = request.url?.toString(),
                description = "${request.toPrettyString()}, ${error.toPrettyString()}",
            )
            val continueLoading = viewModel.onWebViewError(errorDto)
            // When true, the page is replaced by about:blank with history cleared, loading is
            // flagged on, and the base handler is skipped.
            if (continueLoading) {
                onLoadingChanged.invoke(true)
                view?.stopLoading()
                view?.loadUrl("about:blank")
                view?.clearHistory()
                return
            }
        }
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        // Uses the same main-frame filter and recovery as onReceivedError, with the status code
        // and reason phrase in the description.
        if (request?.isForMainFrame == true) {
            val errorDto = WGWebViewError(
                type = WGWebViewError.Type.HTTP,
                url = request.url?.toString(),
                description = "${request.toPrettyString()}, statusCode = ${errorResponse?.statusCode}, reasonPhrase = ${errorResponse?.reasonPhrase}",
            )
            val continueLoading = viewModel.onWebViewError(errorDto)
            if (continueLoading) {
                onLoadingChanged.invoke(true)
                view?.stopLoading()
                view?.loadUrl("about:blank")
                view?.clearHistory()
                return
            }
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        // SSL errors are reported for every request, not only for the main frame.
        val errorDto = WGWebViewError(
            type = WGWebViewError.Type.SSL,
            url = error?.url,
            description = "primaryError = ${error?.primaryError}, url = ${error?.url}",
        )
        val continueLoading = viewModel.onWebViewError(errorDto)
        if (continueLoading) {
            onLoadingChanged.invoke(true)
            view?.stopLoading()
            view?.loadUrl("about:blank")
            view?.clearHistory()
            // cancel refuses the certificate so the connection does not continue; in the other
            // path the base class also cancels.
            handler?.cancel()
            return
        }
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        // Runs for every request the WebView makes, on a background thread rather than the main
        // thread.
        val requestedUrl = request?.url?.toString()
        logger.logWithTag("url = $requestedUrl", "WEB_VIEW_DEBUG_TAG")
        if (!requestedUrl.isNullOrBlank()) {
            viewModel.wannaLogUrl(requestedUrl)
        }
        val jsCheck = viewModel.jsCheck
        val restrictions = jsCheck?.restrictions.orEmpty()
        // Restricted urls get a replaced response
        restrictions.forEach { item ->
            val isMatch = when {
                requestedUrl == null -> false
                item.hide.isBlank() -> item.regex.matches(requestedUrl)
                else -> false
            }
            if (isMatch) {
                logger.logWithTag(
                    "denied url = $requestedUrl, replace response",
                    "WEB_VIEW_DEBUG_TAG"
                )
                // The first matching item wins and its created response is returned; loading is
                // flagged on unless isHanging reports true for the item and request.
                if (!WebResourceResponseCreator.isHanging(item, request)) {
                    onLoadingChanged.invoke(true)
                }
                return WebResourceResponseCreator.create(item, request)
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        logger.logWithTag("url = ${request?.url}", "WEB_VIEW_DEBUG_TAG")
        // Only logs; the base class returns false, so the WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
