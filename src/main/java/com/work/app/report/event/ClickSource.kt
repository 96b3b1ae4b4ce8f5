package com.work.app.report.event

/** Where a click came from, sent as the event's type. */
enum class ClickSource(val value: String) {
    BUTTON("button"),
    MENU("menu"),
    TOOLBAR("toolbar"),
    OTHER("other"),
}
