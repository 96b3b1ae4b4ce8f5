package com.work.app.ui.champMatchesFlow

import com.work.app.ui.champMatchesFlow.model.FilterChipAction
import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.common.event.FavouritesEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.filterChip.ClearFilterChipContract
import com.work.app.uiCoreCompose.components.filterChip.FilterChipContract

/**
 * One listener for the whole screen: match, coupon, favourite, reset-filter and filter-chip events
 * plus error-view actions.
 */
interface ChampMatchesContract :
    ActionListener,
    MatchEvents,
    CouponEvents,
    FavouritesEvents,
    ResetFilterEvents,
    FilterChipContract<FilterChipAction>,
    ClearFilterChipContract {
    fun onBackPressed()

    fun onRetry()
}
