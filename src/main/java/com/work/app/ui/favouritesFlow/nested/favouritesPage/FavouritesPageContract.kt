/*
 * Gathers the favourites page's callbacks into one internal interface: match, championship, coupon
 * and reset-filter events, plus the filter-chip callbacks typed to FilterChipAction and the
 * clear-chip callback.
 */
package com.work.app.ui.favouritesFlow.nested.favouritesPage

import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.ui.favouritesFlow.nested.favouritesPage.model.FilterChipAction
import com.work.app.uiCoreCompose.components.filterChip.ClearFilterChipContract
import com.work.app.uiCoreCompose.components.filterChip.FilterChipContract

internal interface FavouritesPageContract :
    MatchEvents,
    ChampEvents,
    CouponEvents,
    ResetFilterEvents,
    ClearFilterChipContract,
    FilterChipContract<FilterChipAction>
