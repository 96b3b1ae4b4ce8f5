/*
 * Runs the payment web page: URL loads and page-title updates are checked against the payment
 * bundle's redirect rules, and the first matching rule navigates to its resolved redirect. Network
 * URLs whose host equals a configured payment app's host are turned into an intent pinned to that
 * app's package and started. The successReported flag is shared by the "success" URL check and the
 * rule match, so eventsSender.flush runs at most once per view model. Close messages go to
 * closeMessageFlow for the screen to collect.
 */
package com.work.app.ui.paymentWebFlow

import android.content.Intent
import android.os.SystemClock
import android.webkit.URLUtil
import com.work.app.model.PaymentScreenBundle
import com.work.app.model.WebDisplayType
import com.work.app.model.WebViewBundle
import com.work.app.model.logger
import com.work.app.other.EventsSender
import com.work.app.other.LinkResolver
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel
import com.work.app.util.parseUri
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * ViewModel for Payment WebView screen
 */
class PaymentWebViewViewModel(
    htmlCache: HtmlCacheImpl,
    webViewBundle: WebViewBundle,
    commonStorage: CommonStorageImpl,
    userRepository: UserRepository,
    urlTransformer: UrlTransformerImpl,
    jsCheckerRepository: JsCheckerRepositoryImpl,
    val eventsSender: EventsSender,
    val paymentScreenBundle: PaymentScreenBundle,
    val paymentWebUrlOverrider: PaymentWebUrlOverrider,
    val linkResolver: LinkResolver,
) : BaseComposeWebViewModel(
    webViewBundle = webViewBundle,
    htmlCache = htmlCache,
    userRepository = userRepository,
    urlTransformer = urlTransformer,
    jsCheckerRepository = jsCheckerRepository,
    commonStorage = commonStorage,
) {
    val closeMessageFlow = MutableSharedFlow<PaymentsWebScreenEvent>()
    /**
     * This is the same flow instance as closeMessageFlow, not a read-only view, so holders of
     * eventFlow can also emit.
     */
    val eventFlow = closeMessageFlow

    /**
     * Set before each flush and never reset, so a second success URL or rule match does not flush
     * again.
     */
    var successReported = false

    /**
     * Incremented on every title change and used only to number the log lines.
     */
    var pageFinishedCount = 0

    var lastDeepLink: String? = null
    var lastDeepLinkTime = 0L

    /**
     * Rules whose URL and HTML regex lists are both empty count for nothing, just as in
     * handleRedirectMatch.
     */
    val hasRedirectRules = paymentScreenBundle.paymentRedirectInfoList.any {
        it.triggerUrlRegex.isNotEmpty() || it.triggerHtmlContentRegex.isNotEmpty()
    }

    /**
     * The answer is fixed for the view model's lifetime, since hasRedirectRules is computed once
     * at construction.
     */
    override fun shouldBlockLoad(): Boolean = hasRedirectRules

    override fun overrideUrlLoading(url: String?): Boolean {
        logger.log("overrideUrlLoading url =$url", TEST_TAG)
        if (url == null) return false

        // Only the URL is known here and html is null, so any rule that also has an HTML regex
        // cannot match at this point.
        if (handleRedirectMatch("overrideUrlLoading", url, null)) return true

        val onFoundSuccess = {
            if (!successReported) {
                successReported = true
                eventsSender.flush()
            }
        }

        val paymentSystemList = paymentScreenBundle.paymentAppInfoList
        return with(paymentWebUrlOverrider) {
            if (URLUtil.isNetworkUrl(url)) {
                // Any network URL containing "success" in any case, such as
                // ".../pay/SUCCESS?id=1", triggers the one-time flush, and the checks continue.
                if (url.contains("success", ignoreCase = true)) {
                    onFoundSuccess()
                }
                val surl = url.parseUri()
                if (surl?.host != null && paymentSystemList != null) {
                    paymentSystemList
                        .filter { it.host.equals(surl.host, ignoreCase = true) }
                        .takeIf { it.isNotEmpty() }
                        ?.forEach { paymentSystem ->
                            val newIntent = runCatching {
                                Intent.parseUri(surl.toString(), 0)
                            }.onFailure {
                                Napier.e(throwable = it) { "" }
                            }.getOrNull()
                            // The intent is tied to that app's package, and the first app that can
                            // resolve it is started. The return on the next lines exits
                            // overrideUrlLoading with true.
                            newIntent?.setPackage(paymentSystem.packageName)
                            newIntent?.let {
                                val context = actualContextProvider.context
                                if (it.resolveActivity(context.packageManager) != null) {
                                    context.startActivity(it)
                                    return true
                                }
                            }
                        }
                }
            }
            // Returns false when the URL is not a network URL or no configured app could handle
            // it.
            false
        }
    }

    override fun canOpenDeepLink(deepLink: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Only accepted links update the timestamp. If a link was accepted at 10000 ms, the same
        // link at 11500 ms is refused, and it is allowed again at 12000 ms.
        if (deepLink == lastDeepLink && now - lastDeepLinkTime < 2_000) {
            return false
        }
        lastDeepLink = deepLink
        lastDeepLinkTime = now
        return true
    }

    override fun wannaHandleCloseMessage() {
        launch {
            // The shared flow has no replay or buffer, so an event emitted while nothing is
            // collecting is dropped.
            closeMessageFlow.emit(PaymentsWebScreenEvent.HandleCloseMessage)
        }
    }

    override fun onPageTitleChanged(currentUrl: String?, pageTitle: String?) {
        // The title is treated as a JSON string literal and unescaped by wrapping it in brackets
        // and reading element 0. If parsing fails, the raw title is used.
        val html = if (pageTitle != null && pageTitle != "null") {
            runCatching { JSONArray("""[$pageTitle]""").optString(0) }.getOrElse { pageTitle }
        } else {
            "null"
        }
        pageFinishedCount++
        logger.log("onPageFinished[${pageFinishedCount}] url = $currentUrl", TEST_TAG)
        logger.log("onPageFinished[${pageFinishedCount}] html = $html", TEST_TAG)

        handleRedirectMatch("onPageFinished[$pageFinishedCount]", currentUrl, html)
    }

    fun handleRedirectMatch(tag: String, url: String?, html: String?): Boolean {
        // Rules are checked in list order, and the first match wins. Each non-empty regex list
        // must have at least one pattern found in its value, and an empty list is ignored.
        val matchedRule = paymentScreenBundle.paymentRedirectInfoList.firstOrNull { rule ->
            val hasUrlRegex = rule.triggerUrlRegex.isNotEmpty()
            val hasHtmlRegex = rule.triggerHtmlContentRegex.isNotEmpty()
            if (!hasUrlRegex && !hasHtmlRegex) return@firstOrNull false
            val urlMatches = !hasUrlRegex || matchesAnyRegex(url, rule.triggerUrlRegex)
            val htmlMatches = !hasHtmlRegex || matchesAnyRegex(html, rule.triggerHtmlContentRegex)
            urlMatches && htmlMatches
        } ?: return false

        val navCmd = linkResolver.resolveUrl(
            url = matchedRule.redirectUrl,
            webDisplayType = WebDisplayType.BROWSER,
        )
        // If the redirect cannot be resolved, the success flag is left unchanged and false is
        // returned, so the caller goes on normally.
        if (navCmd == null) {
            logger.log(
                "[$tag] PaymentRedirectInfo matched, but navCmd is null for redirectUrl = ${matchedRule.redirectUrl}",
                TEST_TAG,
            )
            return false
        }

        logger.log(
            "[$tag] PaymentRedirectInfo matched, redirectUrl = ${matchedRule.redirectUrl}",
            TEST_TAG,
        )
        if (!successReported) {
            successReported = true
            eventsSender.flush()
        }
        navigate(
            navCmd = navCmd,
        )
        return true
    }

    override fun onCleared() {
        super.onCleared()
        webViewHolder.clear()
    }

    /**
     * A null value never matches and blank patterns are skipped. Invalid patterns are logged and
     * count as no match. Each pattern is compiled on every call and searched case-insensitively
     * anywhere in the value.
     */
    fun matchesAnyRegex(value: String?, regexList: List<String>): Boolean = value != null && regexList.any { pattern ->
        if (pattern.isBlank()) {
            false
        } else {
            runCatching { Regex(pattern, RegexOption.IGNORE_CASE).containsMatchIn(value) }
                .onFailure { logger.log("Invalid regex = $pattern", TEST_TAG) }
                .getOrDefault(false)
        }
    }

    companion object {
        private const val TEST_TAG = "BRO_MONEY_TEST_DEBUG_TAG"
    }
}
