package com.work.app.report.event.unauthorized

/** Where a signed-out user asked to log in or register, sent as the event's type. */
enum class ClickUnauthorizedType(val value: String) {
    HEADER("header"),
    FOOTER("footer"),
    CONTENT("content"),
    LINK("link"),
    DEEPLINK_PUSH("deeplink_push"),
    DEEPLINK_OTHER("deeplink_other"),
    DEEPLINK_WEB_VIEW("deeplink_web_view"),
}
