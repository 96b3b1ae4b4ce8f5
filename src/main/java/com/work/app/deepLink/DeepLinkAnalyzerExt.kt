package com.work.app.deepLink

import android.net.Uri

import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.util.parseUri

internal fun Uri.toAnalyticsBundle(callFrom: DeepLinkAnalyzer.CallFrom): DeeplinkAnalyticsBundle {
    val currentWebViewUrl =
        when (callFrom) {
            is DeepLinkAnalyzer.CallFrom.Push,
            is DeepLinkAnalyzer.CallFrom.Other,
            -> null
            is DeepLinkAnalyzer.CallFrom.WebView -> {
                // Falls back to the raw URL when it can't be parsed
                callFrom.sourceUrl?.let { url ->
                    url
                        .parseUri()
                        ?.let { uri ->
                            uri
                                .buildUpon()
                                .clearQuery()
                                .build()
                                .toString()
                        } ?: url
                }
            }
        }
    // A push comes from outside the app and a web view page from inside it.
    val source = when (callFrom) {
        is DeepLinkAnalyzer.CallFrom.Push -> DeepLinkAnalyzer.CallFromSource.EXTERNAL
        is DeepLinkAnalyzer.CallFrom.Other -> callFrom.source
        is DeepLinkAnalyzer.CallFrom.WebView -> DeepLinkAnalyzer.CallFromSource.INTERNAL
    }
    // deepLink keeps the full deep link, query included.
    return DeeplinkAnalyticsBundle(
        source = source,
        deepLink = toString(),
        currentWebViewUrl = currentWebViewUrl,
    )
}
