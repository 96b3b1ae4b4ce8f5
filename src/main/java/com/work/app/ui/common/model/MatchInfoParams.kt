package com.work.app.ui.common.model

/**
 * Shared default with both positional variants set to SHOW_COMMENT.
 */
val defaultParams = MatchInfoParams(
    MatchInfoParams.Variant.SHOW_COMMENT,
    MatchInfoParams.Variant.SHOW_COMMENT
)
