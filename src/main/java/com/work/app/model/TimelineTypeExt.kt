/*
 * Maps each timeline event type to what is shown for it: a title string resource, an icon drawable
 * resource, whether the score appears, and which player role applies. The title and score mappings
 * list every type with no else branch, so a new TimelineType value fails to compile until it is
 * added there. The icon and player lookups fall back to 0 and null instead. Goal icons come from a
 * sport model looked up during composition rather than from the fixed icon table.
 */
package com.work.app.model

import androidx.compose.runtime.Composable
import com.olimp.app.R
import com.work.api.model.TimelinePlayer
import com.work.api.model.TimelineType

fun TimelineType.getTitleTextResId(): Int {
    return when (this) {
        TimelineType.POINT -> R.string.timeline_type_point
        TimelineType.OFFSIDE -> R.string.timeline_type_offside
        TimelineType.GOAL_KICK -> R.string.timeline_type_goal_kick
        TimelineType.SHOT_SAVED -> R.string.timeline_type_shot_saved
        TimelineType.PERIOD_SCORE -> R.string.timeline_type_period_score
        TimelineType.SHOT_ON_TARGET -> R.string.timeline_type_shot_on_target
        TimelineType.SHOT_OFF_TARGET -> R.string.timeline_type_shot_off_target
        TimelineType.GOAL -> R.string.timeline_type_score_change
        TimelineType.CORNER_KICK -> R.string.timeline_type_corner_kick
        TimelineType.MATCH_ENDED -> R.string.timeline_type_match_ended
        TimelineType.SUBSTITUTION -> R.string.timeline_type_substitution
        TimelineType.MATCH_STARTED -> R.string.timeline_type_match_started
        TimelineType.RED_CARD -> R.string.timeline_type_red_card
        TimelineType.YELLOW_CARD -> R.string.timeline_type_yellow_card
    }
}

/**
 * Must run inside composition because rememberSportUIModel is called here. modelId only matters
 * for GOAL.
 */
@Composable
fun TimelineType.getIconResId(modelId: Int): Int {
    return if (this == TimelineType.GOAL) {
        rememberSportUIModel(modelId).iconResId
    } else {
        getIconResId()
    }
}

/**
 * 0 means no icon. GOAL also gets 0 here, since only the composable overload gives it one.
 */
fun TimelineType.getIconResId(): Int {
    return when (this) {
        TimelineType.CORNER_KICK -> R.drawable.ic_corner_kick
        TimelineType.MATCH_ENDED,
        TimelineType.MATCH_STARTED -> R.drawable.ic_whistle

        TimelineType.SUBSTITUTION -> R.drawable.ic_replacement
        TimelineType.RED_CARD -> R.drawable.icc_card_red
        TimelineType.YELLOW_CARD -> R.drawable.icc_card_yellow
        else -> 0
    }
}

fun TimelineType.getShowScore(): Boolean {
    return when (this) {
        TimelineType.POINT,
        TimelineType.PERIOD_SCORE,
        TimelineType.GOAL,
        TimelineType.MATCH_ENDED -> true

        TimelineType.OFFSIDE,
        TimelineType.GOAL_KICK,
        TimelineType.SHOT_SAVED,
        TimelineType.SHOT_ON_TARGET,
        TimelineType.SHOT_OFF_TARGET,
        TimelineType.CORNER_KICK,
        TimelineType.SUBSTITUTION,
        TimelineType.MATCH_STARTED,
        TimelineType.RED_CARD,
        TimelineType.YELLOW_CARD -> false
    }
}

/**
 * Only GOAL names a player role (SCORER), and every other type gets null.
 */
fun TimelineType.getPlayerType(): TimelinePlayer.Type? {
    return when (this) {
        TimelineType.GOAL -> TimelinePlayer.Type.SCORER
        else -> null
    }
}
