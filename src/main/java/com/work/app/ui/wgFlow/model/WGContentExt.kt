/*
 * Builds content from nullable inputs, preferring HTML and falling back to the base URL when the
 * HTML is null or blank.
 */
package com.work.app.ui.wgFlow.model

import com.work.app.util.normalizeUri

internal fun fromUrl(
    url: String?
): WGContent {
    if (url == null) return WGContent.Nothing
    // A URL that fails normalization also gives Nothing.
    val normalizedUrl = url.normalizeUri() ?: return WGContent.Nothing
    return WGContent.Url(normalizedUrl)
}

internal fun fromHtml(
    html: String?,
    baseUrl: String?,
): WGContent {
    if (html == null) {
        return fromUrl(baseUrl)
    }
    if (html.isBlank()) {
        return fromUrl(baseUrl)
    }
    // A base URL that fails normalization or is blank yields plain Html.
    val normalizedBaseUrl = baseUrl.normalizeUri()
    if (normalizedBaseUrl.isNullOrBlank()
    ) {
        return WGContent.Html(html)
    }
    return WGContent.HtmlWithBaseUrl(
        html = html,
        baseUrl = normalizedBaseUrl
    )
}
