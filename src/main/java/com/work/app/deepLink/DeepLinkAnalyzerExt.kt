package com.work.app.deepLink

import android.net.Uri

import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.util.parseUri

internal fun DeepLinkAnalyzer.CallFrom.toAnalyticsBundle(deepLink: Uri): DeeplinkAnalyticsBundle {
    val deeplinkAbsolutePath =
        when (this) {
            is DeepLinkAnalyzer.CallFrom.Push,
            is DeepLinkAnalyzer.CallFrom.Other,
            -> null
            is DeepLinkAnalyzer.CallFrom.WebView -> {
                // Falls back to the raw URL when it can't be parsed
                sourceUrl?.let { url ->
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
    // deeplinkUrl keeps the full deep link, query included.
    return DeeplinkAnalyticsBundle(
        screenName = screenName,
        deeplinkUrl = deepLink.toString(),
        deeplinkPath = deeplinkAbsolutePath,
    )
}
