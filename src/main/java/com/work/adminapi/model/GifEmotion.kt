package com.work.adminapi.model

/**
 * The mood a GIF is shown for.
 */
enum class GifEmotion {
    WIN,
    FAIL,
    WAIT,
}
