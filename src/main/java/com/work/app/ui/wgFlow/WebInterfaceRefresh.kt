/*
 * Restarts loading: reports that a refresh started, stops and blanks the WebView, clears its
 * history, then has the view model refresh.
 */
package com.work.app.ui.wgFlow

import android.webkit.WebView

class WebInterfaceRefresh(
    private val onRefresh: (Boolean) -> Unit,
    private val webView: WebView,
    private val viewModel: WGViewModel,
) : () -> Unit {

    override fun invoke() {
        onRefresh(true)
        webView.stopLoading()
        webView.loadUrl("about:blank")
        webView.clearHistory()
        viewModel.refresh()
    }
}
