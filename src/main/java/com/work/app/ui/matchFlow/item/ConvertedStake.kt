package com.work.app.ui.matchFlow.item

import com.work.app.model.StakeModel

/**
 * One row of a two-column market: the group name and the stakes of its two columns, either of
 * which may be missing.
 */
typealias ConvertedStake = Pair<String, Pair<StakeModel?, StakeModel?>>
