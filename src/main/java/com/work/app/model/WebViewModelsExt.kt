/*
 * Turns nullable web view error and request objects into one-line log strings, giving an empty
 * string for null input.
 */
package com.work.app.model

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

fun WebResourceError?.toPrettyString(): String = if (null == this) {
    ""
} else {
    kotlin.runCatching {
        "errorCode = $errorCode, errorDescription = $description"
    }.getOrElse { "" }
}

fun WebResourceRequest?.toPrettyString(): String = if (null == this) {
    ""
} else {
    // All getters are read inside runCatching, so if any one throws, the whole result becomes an
    // empty string instead of crashing.
    kotlin.runCatching {
        val isRedirect = "isRedirect = ${this.isRedirect}"
        val url = this.url
        val method = this.method
        val isForMainFrame = this.isForMainFrame
        val hasGesture = hasGesture()
        val requestHeaders = this.requestHeaders
        "url = $url, method = $method, isForMainFrame = $isForMainFrame, $isRedirect, hasGesture = $hasGesture, " +
                "requestHeader = $requestHeaders"
    }.getOrElse { "" }
}
