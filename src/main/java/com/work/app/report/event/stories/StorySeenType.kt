package com.work.app.report.event.stories

/** Whether a story had been watched before, as the story events send it. */
enum class StorySeenType(val value: String) {
    WATCHED("watched"),
    UNWATCHED("unwatched"),
}
