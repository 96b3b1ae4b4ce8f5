package com.work.app.ui.feedback.step1.component

/**
 * The look of a rating button on the first feedback step: highlighted as a like or a dislike, or
 * plain (Disabled) while its own flag is not set.
 */
enum class RateButtonType {
    Like,
    Dislike,
    Disabled,
}
