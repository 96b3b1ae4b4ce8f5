package com.work.app.model

/**
 * Reordering these constants changes their ordinals and compareTo results.
 */
internal enum class IsMainStake {
    NOT,
    DRAW,
    FIRST,
    SECOND
}
