/*
 * Records where a deep link came from, plus the link and web view URL involved, for both kotlinx
 * and Java serialization.
 */
package com.work.app.model

import com.work.app.deepLink.DeepLinkAnalyzer
import kotlinx.serialization.Serializable

@Serializable
data class DeeplinkAnalyticsBundle(
    val source: DeepLinkAnalyzer.CallFromSource,
    val deepLink: String?,
    val currentWebViewUrl: String?,
): java.io.Serializable
