package com.work.adminapi.model.media

/**
 * The shape a banner is drawn in.
 */
enum class BannerViewFormat {
    RECTANGLE,
    SQUARE,
    SMALL_SQUARE,
}
