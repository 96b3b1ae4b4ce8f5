/*
 * Event kinds a match timeline item can carry, from goals and cards to match start.
 */
package com.work.api.model

enum class TimelineType {
    GOAL,
    POINT,
    OFFSIDE,
    RED_CARD,
    GOAL_KICK,
    SHOT_SAVED,
    CORNER_KICK,
    MATCH_ENDED,
    YELLOW_CARD,
    PERIOD_SCORE,
    SUBSTITUTION,
    MATCH_STARTED,
    SHOT_ON_TARGET,
    SHOT_OFF_TARGET,
}
