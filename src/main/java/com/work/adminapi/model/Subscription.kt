package com.work.adminapi.model

/**
 * A match the user follows in the admin API (id is the match id), and how: favourite, full or
 * lite push subscription.
 */
class Subscription(
    val type: Type,
    val id: Long,
) {
    enum class Type { FULL, LITE, FAVOURITE }
}
