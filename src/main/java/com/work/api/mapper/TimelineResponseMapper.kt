/*
 * Shared zero-to-zero TimelineScore, with both sides as the string "0".
 */
package com.work.api.mapper

import com.work.api.model.TimelineScore

val zeroScore: TimelineScore = TimelineScore(
    home = "0",
    away = "0",
)
