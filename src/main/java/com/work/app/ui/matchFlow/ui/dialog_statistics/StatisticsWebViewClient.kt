/*
 * Clears the WebView's back history once, after the first page finishes loading, and flushes
 * cookies after every finished page.
 */
package com.work.app.ui.matchFlow.ui.dialog_statistics

import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient

internal class StatisticsWebViewClient : WebViewClient() {

    // History is cleared once, after the first page has loaded.
    private var pendingHistoryClear = true

    override fun onPageFinished(view: WebView?, url: String?) {
        if (pendingHistoryClear) {
            view?.clearHistory()
            pendingHistoryClear = false
        }
        super.onPageFinished(view, url)
        // Flushing writes the cookies held in memory to persistent storage, so cookies set by the
        // page are kept if the process ends.
        CookieManager.getInstance().flush()
    }
}
