package com.work.app.deepLink

/** How a DirectionHandler's direction is matched: equal ignoring case, or as a regex. */
enum class DirectionType {
    EQUALS,
    REGEX,
}
