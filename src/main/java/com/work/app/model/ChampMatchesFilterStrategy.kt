/*
 * Enumerates two filter layouts, named by the switches each one covers.
 */
package com.work.app.model

enum class ChampMatchesFilterStrategy {
    TIME_VIDEO_FILTERS,
    LIVE_VIDEOS_STATISTICS_FILTERS,
}
