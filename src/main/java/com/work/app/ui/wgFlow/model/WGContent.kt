/*
 * Lists the kinds of content the flow can show: nothing, a URL, raw HTML, HTML with a base URL, or
 * a saved bundle.
 */
package com.work.app.ui.wgFlow.model

import android.os.Bundle

sealed class WGContent {
    data object Nothing : WGContent()

    data class Url(val url: String) : WGContent()

    data class Html(val html: String) : WGContent()

    data class HtmlWithBaseUrl(
        val html: String,
        val baseUrl: String,
    ) : WGContent()

    data class Saved(val bundle: Bundle) : WGContent()
}
