package com.work.adminapi.model.media

/**
 * How a link opens: inside the app, in the browser, or in a web view.
 */
enum class LinkType {
    DEEP_LINK,
    EXTERNAL,
    WEB_VIEW,
}
