/*
 * Drives page loading for a Compose-hosted WebView on behalf of BaseComposeWebViewModel. At page
 * start, commit and finish it can run the device ID injection script and the block-cover script.
 * When a page finishes, it clears history on a first load and flushes cookies. It hands the page
 * HTML to JsResultCallback when the view model asks for blocking, and it samples a bitmap of the
 * page for Palette. Requests that match a URL restriction get a replacement response, and in
 * read-only mode navigation goes to the view model, the deep link handler or an external chooser
 * before the WebView may load it.
 */
package com.work.app.uiCoreCompose.webView

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.graphics.Color
import androidx.core.view.drawToBitmap
import androidx.palette.graphics.Palette
import androidx.webkit.WebViewFeature
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.WebDisplayType
import com.work.app.model.WebResourceResponseCreator
import com.work.app.model.logger
import com.work.app.model.navCmd.UrlNavCmd
import com.work.app.model.navCmd.WebViewNavCmd
import com.work.app.ui.common.WebUriHandler
import com.work.app.uiCore.DeepLinkHandlerHolder
import com.work.app.uiCore.wv.DeviceIdInjectionMode
import com.work.app.uiCore.wv.WebViewBlockCover
import com.work.app.uiCore.wv.WebViewDeviceIdInjector
import com.work.app.util.parseUri

internal class ComposeWebViewClient(
    val viewModel: BaseComposeWebViewModel,
    val webUriHandler: WebUriHandler,
    val deviceIdInjectionMode: DeviceIdInjectionMode,
    val deviceIdInjector: WebViewDeviceIdInjector,
    val blockCover: WebViewBlockCover,
    val onPageLoadingFinished: (Color) -> Unit,
) : WebViewClient() {

    /**
     * Clears the explicit component and selector, so the intent can only resolve through intent
     * filters of activities in the browsable category. It also masks off the four URI-grant flags,
     * so the launched activity gets no URI access from this app.
     */
    private fun restrictToBrowsable(intent: Intent): Intent {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        intent.flags = intent.flags and (
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            ).inv()
        return intent
    }

    /** The page colour PaletteColorListener found, as an ARGB int (Java cannot box a Compose Color). */
    fun onPageColor(argb: Int) = onPageLoadingFinished(Color(argb))

    /**
     * Used only when the WebView lacks DOCUMENT_START_SCRIPT support; the block-cover script is
     * then evaluated directly. Because it is called from onPageStarted, onPageCommitVisible and
     * onPageFinished, it can run up to three times per page. A null scriptName or a null view does
     * nothing.
     */
    fun injectBlockCoverScript(view: WebView?) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            val script = blockCover.scriptName
            if (script != null && view != null) {
                view.evaluateJavascript(script, null)
            }
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // A null view counts as unable to go back.
        val canGoBack = view?.canGoBack() ?: false
        logger.logWithTag("canGoBack = $canGoBack, url = $url, isReload = $isReload", "ABC")
        viewModel.isLoading.value = canGoBack
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        injectBlockCoverScript(view)
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // In PageLoadFallback mode the injection script runs both here and in onPageStarted for
        // every page.
        if (deviceIdInjectionMode == DeviceIdInjectionMode.PageLoadFallback) {
            view?.evaluateJavascript(deviceIdInjector.injectionScript, null)
        }
        injectBlockCoverScript(view)

        // This runs on the first load, and again after shouldInterceptRequest resets isFirstLoad
        // for a denied request. It empties the back stack, so Back cannot return to pages before
        // this one.
        if (viewModel.isFirstLoad) {
            view?.clearHistory()
            viewModel.isLoading.value = false
            viewModel.isFirstLoad = false
        }
        super.onPageFinished(view, url)
        // Writes cookies from this load to storage now instead of waiting for the WebView's
        // periodic write.
        CookieManager.getInstance().flush()

        // The document's outerHTML, or an empty string when there is no root element, is passed to
        // JsResultCallback together with the page URL.
        if (viewModel.shouldBlockLoad() && view != null) {
            view.evaluateJavascript(
                "(function() { return document.documentElement ? document.documentElement.outerHTML : ''; })();",
                JsResultCallback(this, url)
            )
        }
        var bitmap: Bitmap? = null
        if (view != null) {
            try {
                bitmap = view.drawToBitmap()
            } catch (e: Throwable) {
                // A view that cannot be drawn yet has no colour to report
            }
        }
        if (bitmap == null) {
            return
        }
        // Palette generates the colours asynchronously and reports them to PaletteColorListener.
        Palette.Builder(bitmap).generate(PaletteColorListener(this))
    }

    override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
        if (deviceIdInjectionMode == DeviceIdInjectionMode.PageLoadFallback) {
            view?.evaluateJavascript(deviceIdInjector.injectionScript, null)
        }
        injectBlockCoverScript(view)
        super.onPageStarted(view, url, bitmap)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // WebView calls this on a background thread for the main page and every subresource.
        // Returning a non-null response replaces what the network would have supplied.
        val urlString = request?.url?.toString()
        logger.logWithTag("url = $urlString", "WEB_VIEW_DEBUG_TAG")
        if (!urlString.isNullOrBlank()) {
            viewModel.wannaLogUrl(urlString)
        }
        viewModel.getUrlRestrictions().forEach {
            val isDenied = urlString != null && it.hide.isBlank() && it.regex.matches(urlString)
            if (isDenied) {
                logger.logWithTag("denied url = $urlString, replace response", "WEB_VIEW_DEBUG_TAG")
                val isHanging = WebResourceResponseCreator.isHanging(it, request)
                // A response that is not hanging also marks the next page as a first load, so
                // onPageFinished clears history again, and it asks the view model to clear history
                // too.
                if (!isHanging) {
                    viewModel.isFirstLoad = true
                    viewModel.sendClearHistory()
                }
                return WebResourceResponseCreator.create(it, request)
            }
        }
        // The base call returns null, so the WebView fetches the resource normally.
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Outside read-only mode only the view model decides, and a false result lets the WebView
        // load the URL itself.
        if (!viewModel.isReadOnly) {
            if (viewModel.overrideUrlLoading(request?.url?.toString())) return true
            return super.shouldOverrideUrlLoading(view, request)
        }
        val uri = request?.url
        val urlString = uri?.toString()
        return when {
            // When the view model takes the URL, it is consumed and any load in progress is
            // stopped.
            viewModel.shouldHandleUrl(urlString) -> {
                logger.logWithTag("handled1 url = $uri", "WEB_VIEW_DEBUG_TAG")
                view?.stopLoading()
                true
            }

            else -> {
                val currentUrl = view?.url
                // The labelled block yields true when the URL was dispatched elsewhere, through a
                // deep link or an external activity. It yields false when the WebView should keep
                // the URL.
                val handled = run handled@{
                    if (urlString.isNullOrBlank()) return@handled false
                    logger.logWithTag("Current url is $currentUrl", "WEB_VIEW_DEBUG_TAG")
                    val activity = webUriHandler.activity
                    if (activity is DeepLinkHandlerHolder) {
                        try {
                            val deepLinkUri = urlString.parseUri()
                            val handler = activity.deepLinkHandler
                            val callFrom = DeepLinkAnalyzer.CallFrom.WebView(currentUrl)
                            val navCmd = handler.deepLinkAnalyzer.analyze(deepLinkUri, callFrom)
                            // If the analyzer maps the link to a web view that has a URL, opening
                            // a second web view is skipped and this WebView loads it in place.
                            if ((navCmd as? WebViewNavCmd)?.url != null) {
                                logger.logWithTag(
                                    "Already on web-view, no need to show other web-view",
                                    "WEB_VIEW_DEBUG_TAG"
                                )
                                return@handled false
                            }
                            if (activity.deepLinkHandler.handleDeepLink(
                                    emptyMap(),
                                    deepLinkUri,
                                    DeepLinkAnalyzer.CallFrom.WebView(currentUrl)
                                )
                            ) {
                                return@handled true
                            }
                        } catch (e: Throwable) {
                            // Deep link handling failed, fall back to an external intent
                        }
                    }
                    // http and https URLs that no deep link claimed stay in the WebView, and only
                    // other schemes go on to intent parsing.
                    if (URLUtil.isNetworkUrl(urlString)) return@handled false
                    try {
                        logger.logWithTag("try create intent for $urlString", "WEB_VIEW_DEBUG_TAG")
                        // Parsing is tried as an intent: URI first, then as a plain URI, then as
                        // an android-app: URI. The first attempt that does not throw is used, and
                        // if all three fail the URL is left to the WebView.
                        var intent: Intent? = try {
                            Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME)
                        } catch (e: Throwable) {
                            logger.logWithTag(e, "WEB_VIEW_DEBUG_TAG")
                            null
                        }
                        if (intent == null) {
                            intent = try {
                                Intent.parseUri(urlString, 0)
                            } catch (e: Throwable) {
                                logger.logWithTag(e, "WEB_VIEW_DEBUG_TAG")
                                null
                            }
                            if (intent == null) {
                                intent = try {
                                    Intent.parseUri(urlString, Intent.URI_ANDROID_APP_SCHEME)
                                } catch (e: Throwable) {
                                    logger.logWithTag(e, "WEB_VIEW_DEBUG_TAG")
                                    null
                                }
                            }
                            if (intent == null) return@handled false
                        }
                        logger.logWithTag(intent, "WEB_VIEW_DEBUG_TAG")
                        // If nothing resolves the chooser, the URL is treated as unhandled instead
                        // of calling startActivity, which would throw.
                        val chooser = Intent.createChooser(restrictToBrowsable(intent), null)
                        if (chooser.resolveActivity(activity.packageManager) == null) return@handled false
                        activity.startActivity(chooser)
                    } catch (e: Throwable) {
                        logger.logWithTag(e, "WEB_VIEW_DEBUG_TAG")
                        return@handled false
                    }
                    true
                }
                if (handled) {
                    logger.logWithTag("handled2 url = $uri", "WEB_VIEW_DEBUG_TAG")
                    view?.stopLoading()
                    true
                } else {
                    logger.logWithTag("not handled url = ${request?.url}", "WEB_VIEW_DEBUG_TAG")
                    // Unhandled links ending in .pdf are sent through the view model with the
                    // BROWSER display type and are not loaded here. The check is case sensitive,
                    // so .PDF does not match.
                    if (urlString?.endsWith(".pdf") == true) {
                        viewModel.navigate(navCmd = UrlNavCmd(urlString, WebDisplayType.BROWSER))
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
        }
    }

    companion object
}
