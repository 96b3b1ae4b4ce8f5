package com.work.app.ui.common.model

/**
 * Which text a match card shows beside its date: variant1 for outright matches, variant2 for the
 * others.
 */
data class MatchInfoParams(
    val variant1: Variant,
    val variant2: Variant,
    // The compact card's spacing above its info block, for outrights and for the other matches.
    // No caller sets them: every outright type and the expanded block use the card padding.
    val outrightType: OutrightType = OutrightType.BLOCK,
    val compactBlockType: InAppCompactBlockType = InAppCompactBlockType.EXPANDED,
) {
    enum class Variant { SHOW_COMMENT, SHOW_CHAMP_NAME }
}

enum class OutrightType { BLOCK, LIST }

enum class InAppCompactBlockType { INFO_STATS, EXPANDED }

/**
 * Shared default with both positional variants set to SHOW_COMMENT.
 */
val defaultParams = MatchInfoParams(
    MatchInfoParams.Variant.SHOW_COMMENT,
    MatchInfoParams.Variant.SHOW_COMMENT
)
