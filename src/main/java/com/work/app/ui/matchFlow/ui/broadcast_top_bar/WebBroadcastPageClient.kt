package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

// Marks the page as loaded once the web view has finished loading it
class WebBroadcastPageClient(val pageLoaded: MutableState<Boolean>) : WebViewClient() {
    /**
     * This runs after every finished page, including later navigations, and nothing here sets the
     * flag back to false.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        pageLoaded.value = true
    }
}
