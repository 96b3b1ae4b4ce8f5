package com.work.app.ui.common.model

/**
 * Which text a match card shows beside its date: variant1 for outright matches, variant2 for the
 * others.
 */
data class MatchInfoParams(
    val variant1: Variant,
    val variant2: Variant,
) {
    enum class Variant { SHOW_COMMENT, SHOW_CHAMP_NAME }
}

/**
 * Shared default with both positional variants set to SHOW_COMMENT.
 */
val defaultParams = MatchInfoParams(
    MatchInfoParams.Variant.SHOW_COMMENT,
    MatchInfoParams.Variant.SHOW_COMMENT
)
