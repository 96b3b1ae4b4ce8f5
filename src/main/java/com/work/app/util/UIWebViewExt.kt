/*
 * Appends a suffix from a string resource, formatted with a fixed argument, to the WebView user
 * agent after a space. A blank suffix leaves it unchanged, and each call appends again.
 */
package com.work.app.util

import android.webkit.WebView

import com.olimp.app.R

fun WebView.appendUserAgentSuffix() {
    val additionalUserAgentString = this.context.getString(
        R.string.web_view_user_agent_suffix,
        "248.0",
    )
    if (additionalUserAgentString.isBlank()) return
    this.settings.userAgentString = "${this.settings.userAgentString} $additionalUserAgentString"
}
