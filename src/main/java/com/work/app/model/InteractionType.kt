package com.work.app.model

/**  User interaction type
 *      CLICK - tap on screen
 *      SWIPE - swipe on screen
 */
enum class InteractionType(val analyticsValue: String) {
    /**
     * analyticsValue is public, so callers read the lowercase string directly.
     */
    CLICK("click"),
    SWIPE("swipe")
}
