/*
 * When invoked, reports the WebView's current URL, which may be null, to urlCallback under
 * requestId; if requestId equals the no_request_current_url_value sentinel, nothing is reported.
 */
package com.work.app.ui.wgFlow

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope

class WGWebViewUrlCallback(
    private val requestId: String,
    private val urlCallback: (String, String?) -> Unit,
    private val webView: WebView,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (requestId != "no_request_current_url_value") {
            urlCallback.invoke(
                requestId,
                webView.url
            )
        }
    }
}
