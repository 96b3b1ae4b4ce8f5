/*
 * Gathers every interface the live matches page must handle into one type: error-view actions,
 * match, coupon, reset-filter, favourites and ChampEvents, plus filter chip clearing and selection
 * typed by FilterChipAction. It adds no members of its own.
 */
package com.work.app.ui.liveFlow.nested.liveMatchesPage

import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.common.event.FavouritesEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.ui.liveFlow.nested.liveMatchesPage.model.FilterChipAction
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.filterChip.ClearFilterChipContract
import com.work.app.uiCoreCompose.components.filterChip.FilterChipContract

interface LiveMatchesPageContract :
    ActionListener,
    MatchEvents,
    CouponEvents,
    ResetFilterEvents,
    FavouritesEvents,
    ChampEvents,
    ClearFilterChipContract,
    FilterChipContract<FilterChipAction>
