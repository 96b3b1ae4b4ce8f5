/*
 * On each event, clears the WebView by stopping the load, showing about:blank and dropping its
 * history, then asks the view model to refresh; the event's contents are ignored.
 */
package com.work.app.ui.wgFlow

import android.webkit.WebView
import com.work.app.model.Event

class WGWebViewLoadBlank(
    private val onLoadingChanged: (Boolean) -> Unit,
    private val webView: WebView,
    private val viewModel: WGViewModel,
) : suspend (Event) -> Unit {

    override suspend fun invoke(event: Event) {
        onLoadingChanged.invoke(true)
        webView.stopLoading()
        webView.loadUrl("about:blank")
        webView.clearHistory()
        viewModel.refresh()
    }
}
