package com.work.api.ext

import com.work.api.model.Sport

/**
 * Extension function for [Int] to convert sport id to [Sport] object
 *
 * @receiver [Int]
 * @return [Sport] object
 */
fun Int.toSport() = Sport(
    id = this,
    name = "",
    iconUrl = null
)
