package com.work.api.model

/**
 * Which team holds the ball (or serves) in a live match.
 */
enum class BallOwner {
    TEAM1,
    TEAM2,
    UNKNOWN,
}
