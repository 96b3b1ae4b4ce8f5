/*
 * Names the ways a web page can be shown and parses loose string spellings of those names.
 */
package com.work.app.model

enum class WebDisplayType {
    BROWSER,
    WEB_VIEW,
    CHROME_TAB;

    companion object {
        public fun ofString(value: String?): WebDisplayType? {
            // Input is trimmed and lowercased first, so " WebView " maps to WEB_VIEW; null or
            // unmatched input gives null.
            return value?.trim()?.lowercase()?.let {
                when (it) {
                    "browser" -> BROWSER
                    "web_view" -> WEB_VIEW
                    "chrome_tab" -> CHROME_TAB
                    "chrometab" -> CHROME_TAB
                    "web-view" -> WEB_VIEW
                    "webview" -> WEB_VIEW
                    "chrome-tab" -> CHROME_TAB
                    else -> null
                }
            }
        }
    }
}
