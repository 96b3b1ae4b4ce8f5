/*
 * Holds a redirect URL with URL and HTML regex lists, serializable by both kotlinx and Java.
 */
package com.work.app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentRedirectInfo(
    val redirectUrl: String,
    val triggerUrlRegex: List<String>,
    val triggerHtmlContentRegex: List<String>,
) : java.io.Serializable
